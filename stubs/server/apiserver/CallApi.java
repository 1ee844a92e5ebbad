package apiserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

/**
 * Calls: the check before a call (caller's balance vs the callee's "price", "call_off", the "calls"
 * in progress) and the call records. Balances start at 0; only recharge() (a test's call) gives one.
 */
public class CallApi {
    static final Map<String, Integer> balances = new HashMap<>();

    public static void recharge(String uid, int coins) {
        balances.merge(uid, coins, Integer::sum);
    }

    static void register(ApiServer s) {
        balances.clear();
        s.on("/social/im/avchat_check", (p, user) -> {
            String to = p.get("touid");
            JsonObject callee = null;
            for (JsonElement e : s.array("users")) {
                if (is(e, "uid", to)) {
                    callee = e.getAsJsonObject();
                }
            }
            if (callee == null) {
                throw new ApiServer.ApiError(-1, "用户不存在");
            }
            if (callee.has("call_off") && callee.get("call_off").getAsBoolean()) {
                throw new ApiServer.ApiError(-10009, "对方已关闭通话");
            }
            for (JsonElement c : s.array("calls")) {
                if (is(c, "uid", to) || is(c, "touid", to)) {
                    throw new ApiServer.ApiError(12, "对方正在通话中");
                }
            }
            String uid = p.get("uid");
            int balance = balances.getOrDefault(uid, 0);
            int price = callee.has("price") ? callee.get("price").getAsInt() : 0;
            if (balance <= 0) {
                throw new ApiServer.ApiError(-5, "余额不足");
            }
            if (balance < price) {
                throw new ApiServer.ApiError(-10008, "余额不足,与TA通话需要" + price + "金币/分钟,去充值吧");
            }
            JsonObject call = new JsonObject();
            call.addProperty("callid", UUID.randomUUID().toString());
            call.addProperty("uid", uid);
            call.addProperty("touid", to);
            s.array("calls").add(call);
            return call.get("callid");
        });
        // status 1: the call started; any other status ends it
        s.on("/social/im/call_record", (p, user) -> {
            for (Iterator<JsonElement> it = s.array("calls").iterator(); it.hasNext(); ) {
                JsonElement c = it.next();
                if (is(c, "callid", p.get("callid")) && is(c, "uid", p.get("uid"))) {
                    JsonObject record = new JsonObject();
                    for (String k : new String[]{"callid", "touid", "type", "status", "duration"}) {
                        record.addProperty(k, p.get(k));
                    }
                    s.array("call_records").add(record);
                    if (!"1".equals(p.get("status"))) {
                        it.remove();
                    }
                    return JsonNull.INSTANCE;
                }
            }
            throw new ApiServer.ApiError(-1, "通话不存在");
        });
    }

    static boolean is(JsonElement o, String key, String value) {
        return o.getAsJsonObject().get(key).getAsString().equals(value);
    }
}
