package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.Map;

/** Endpoints of the home screen's startup: user check, home dialogs, daily bonus, tasks, update, push, gifts, dirty words. */
class HomeApi {

    static int num(JsonObject o, String key, int def) {
        return o.has(key) ? o.get(key).getAsInt() : def;
    }

    static int today() {
        return (int) LocalDate.now().toEpochDay();
    }

    static boolean newVersion(ApiServer s, Map<String, String> p) {
        return s.db.has("app_version") && Integer.parseInt(p.getOrDefault("version", "0")) < num(s.db.getAsJsonObject("app_version"), "version", 0);
    }

    static JsonObject unreadAlert(ApiServer s, JsonObject user) {
        for (JsonElement e : s.array("alerts")) {
            JsonObject alert = e.getAsJsonObject();
            if (alert.get("uid").equals(user.get("uid")) && !alert.has("read")) {
                return alert;
            }
        }
        return null;
    }

    static void register(ApiServer s) {
        s.on("/check/finsih_userinfo", (p, user) -> {
            if ("1".equals(p.get("type"))) {
                user.addProperty("call_type", Integer.parseInt(p.get("value")));
            }
            JsonObject data = new JsonObject();
            data.add("uid", user.get("uid"));
            data.addProperty("sex", num(user, "sex", 0));
            data.addProperty("bindPhone", num(user, "bind_phone", 1));
            data.addProperty("recommendMode", num(user, "recommend_mode", 0));
            data.addProperty("uploadLocation", num(user, "upload_location", 1));
            data.addProperty("finished", user.has("call_type") ? 1 : 0);
            // what the choose dialog offers: the user's choose_type and call_types, by default 1 and [1, 2]
            data.addProperty("type", num(user, "choose_type", 1));
            JsonArray callTypes = new JsonArray();
            callTypes.add(1);
            callTypes.add(2);
            data.add("callType", user.has("call_types") ? user.get("call_types") : callTypes);
            return data;
        });
        s.on("/dialog", (p, user) -> {
            JsonObject data = new JsonObject();
            data.addProperty("privacy", num(user, "privacy", 0));
            data.addProperty("alert", unreadAlert(s, user) != null ? 1 : 0);
            data.addProperty("guideLayer", s.db.has("guide_layer") && num(user, "guide_day", 0) != today() ? 1 : 0);
            data.addProperty("signed", num(user, "bonus_day", 0) != today() ? 1 : 0);
            data.addProperty("task", user.has("tasks") ? 1 : 0);
            data.addProperty("update", newVersion(s, p) ? 1 : 0);
            return data;
        });
        s.on("/dialog/alert", (p, user) -> {
            JsonObject alert = unreadAlert(s, user);
            if (alert == null) {
                return new JsonObject();
            }
            alert.addProperty("read", true);
            return alert;
        });
        s.on("/event/daily_guide_layer", (p, user) -> {
            if (!s.db.has("guide_layer") || num(user, "guide_day", 0) == today()) {
                return new JsonObject();
            }
            user.addProperty("guide_day", today());
            return s.db.get("guide_layer");
        });
        s.on("/task/get_signed_cfg", (p, user) -> {
            JsonObject data = new JsonObject();
            data.addProperty("signed", num(user, "bonus_day", 0) == today() ? 1 : 0);
            return data;
        });
        // consecutive login days: claimed yesterday -> one more day, else start again at 1
        s.on("/event/daily_login_bonus", (p, user) -> {
            int last = num(user, "bonus_day", 0);
            if (last == today()) {
                throw new ApiServer.ApiError(-1, "今日奖励已领取");
            }
            int days = last == today() - 1 ? num(user, "bonus_days", 0) + 1 : 1;
            user.addProperty("bonus_day", today());
            user.addProperty("bonus_days", days);
            JsonObject data = new JsonObject();
            data.addProperty("days", days);
            data.addProperty("reward", Math.min(days, 7) * 10);
            return data;
        });
        s.on("/task/light_my_v2", (p, user) -> {
            int unfinished = 0;
            for (JsonElement e : user.has("tasks") ? user.getAsJsonArray("tasks") : new JsonArray()) {
                JsonObject task = e.getAsJsonObject();
                if (!task.get("done").getAsBoolean() && (!p.containsKey("filter") || p.get("filter").equals(task.get("filter").getAsString()))) {
                    unfinished++;
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("unfinished", unfinished);
            return data;
        });
        s.on("/check/update_version", (p, user) -> {
            JsonObject data = new JsonObject();
            if (newVersion(s, p)) {
                JsonObject v = s.db.getAsJsonObject("app_version");
                data.addProperty("force", Integer.parseInt(p.get("version")) < num(v, "min_version", 0) ? 1 : 0);
                data.add("content", v.get("content"));
                data.add("url", v.get("url"));
            }
            return data;
        });
        s.on("/social/im/dirty_word", (p, user) -> s.array("dirty_words"));
        s.on("/pushsetting/get", (p, user) -> user.has("push") ? user.get("push") : new JsonObject());
        s.on("/social/gift/giftlist", (p, user) -> ApiServer.page(s.array("gifts"), p.get("page"), 20));
    }
}
