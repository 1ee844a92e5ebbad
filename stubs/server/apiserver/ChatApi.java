package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** Endpoints of the chat screen (EasyChatActivity). */
class ChatApi {
    static void register(ApiServer s) {
        // the user's matched friends (the uids of its "friends") and an md5 of them
        s.on("/social/im/match_friends", (params, user) -> {
            JsonArray list = user.has("friends") ? user.getAsJsonArray("friends") : new JsonArray();
            JsonObject data = new JsonObject();
            data.add("list", list);
            data.addProperty("md5", md5(list.toString()));
            return data;
        });
    }

    static String md5(String text) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
