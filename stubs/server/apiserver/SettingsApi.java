package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Map;

/**
 * Chat settings (im_settings.{uid}.{to_uid}), no-disturb list, rooms (rooms.{uid}), official
 * messages (paged) and follows (follows.{uid} = followed uids).
 */
class SettingsApi {
    static void register(ApiServer s) {
        s.on("/social/im/settings", (p, u) -> {
            JsonObject r = settings(s, uid(u), p.get("to_uid")).deepCopy();
            r.addProperty("isfollow", follows(s, uid(u)).contains(num(p.get("to_uid"))) ? 1 : 0);
            return r;
        });
        s.on("/social/im/set_settings", (p, u) -> {
            settings(s, uid(u), p.get("to_uid")).addProperty(p.get("key"), Integer.parseInt(p.get("value")));
            return null;
        });
        s.on("/social/im/disturb_list", (p, u) -> {
            JsonArray list = new JsonArray();
            for (Map.Entry<String, JsonElement> e : child(child(s.db, "im_settings"), uid(u)).entrySet()) {
                if (flag(e.getValue().getAsJsonObject(), "isnopush")) {
                    list.add(num(e.getKey()));
                }
            }
            return list(list);
        });
        s.on("/social/room/user_room", (p, u) -> child(s.db, "rooms").get(p.get("to_uid")));
        // an empty page answers no data: the end
        s.on("/msg/official/list", (p, u) -> {
            JsonArray list = ApiServer.page(s.array("official_msgs"), p.get("page"), 10);
            return list.size() == 0 ? null : list(list);
        });
        s.on("/social/follow/set", (p, u) -> {
            if ("1".equals(p.get("value")) && flag(settings(s, p.get("to_uid"), uid(u)), "isblack")) {
                throw new ApiServer.ApiError(-1, "对方已将你拉黑");
            }
            JsonArray f = follows(s, uid(u));
            f.remove(num(p.get("to_uid")));
            if ("1".equals(p.get("value"))) {
                f.add(num(p.get("to_uid")));
            }
            return null;
        });
        // type 0: users the user follows, 1: users following the user
        s.on("/social/follow/list", (p, u) -> {
            JsonArray mine = follows(s, uid(u));
            JsonArray list = new JsonArray();
            for (JsonElement e : s.array("users")) {
                JsonObject o = e.getAsJsonObject();
                if ("0".equals(p.get("type")) ? mine.contains(o.get("uid")) : follows(s, o.get("uid").getAsString()).contains(u.get("uid"))) {
                    JsonObject r = new JsonObject();
                    r.add("uid", o.get("uid"));
                    r.add("nick", o.get("nick"));
                    r.addProperty("isfollow", mine.contains(o.get("uid")) ? 1 : 0);
                    list.add(r);
                }
            }
            return list;
        });
    }

    static JsonObject child(JsonObject o, String key) {
        if (!o.has(key)) {
            o.add(key, new JsonObject());
        }
        return o.getAsJsonObject(key);
    }

    static JsonObject list(JsonArray list) {
        JsonObject r = new JsonObject();
        r.add("list", list);
        return r;
    }

    static JsonObject settings(ApiServer s, String uid, String toUid) {
        return child(child(child(s.db, "im_settings"), uid), toUid);
    }

    static JsonArray follows(ApiServer s, String uid) {
        JsonObject f = child(s.db, "follows");
        if (!f.has(uid)) {
            f.add(uid, new JsonArray());
        }
        return f.getAsJsonArray(uid);
    }

    static boolean flag(JsonObject o, String key) {
        return o.has(key) && o.get(key).getAsInt() == 1;
    }

    static JsonPrimitive num(String s) {
        return new JsonPrimitive(Integer.parseInt(s));
    }

    static String uid(JsonObject user) {
        return user.get("uid").getAsString();
    }
}
