package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/** Endpoints of the recommend tab: the match list (by skill, paged), my likes, banners, skills, location. */
class RecommendApi {
    static final int PAGE_SIZE = 10;

    static void register(ApiServer s) {
        s.on("/v1-1/match/skill", (p, user) -> {
            int sid = Integer.parseInt(p.getOrDefault("sid", "0"));
            JsonArray list = new JsonArray();
            for (JsonElement e : s.array("match")) {
                if (sid <= 0 || e.getAsJsonObject().getAsJsonArray("skills").contains(new JsonPrimitive(sid))) {
                    list.add(e);
                }
            }
            JsonObject data = s.db.has("home_config") ? s.db.getAsJsonObject("home_config").deepCopy() : new JsonObject();
            data.add("list", ApiServer.page(list, p.get("page"), PAGE_SIZE));
            return data;
        });
        s.on("/v1-1/match/my_list", (p, user) -> {
            JsonArray list = new JsonArray();
            JsonArray likes = user.has("likes") ? user.getAsJsonArray("likes") : new JsonArray();
            for (JsonElement e : s.array("match")) {
                if (likes.contains(e.getAsJsonObject().get("uid"))) {
                    list.add(e);
                }
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            return data;
        });
        s.on("/live/home/banner", (p, user) -> s.db.get("banners"));
        s.on("/u/skill/get", (p, user) -> s.array("skills"));
        s.on("/passport/location", (p, user) -> {
            user.addProperty("lat", Double.parseDouble(p.get("lat")));
            user.addProperty("lng", Double.parseDouble(p.get("lng")));
            return JsonNull.INSTANCE;
        });
    }
}
