package apiserver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.zenroro.club.sv.common.utils.PreferenceUtils;
import com.netease.nim.uikit.api.model.user.UserInfoObservable;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Runs the app under Robolectric against an ApiServer: the data file's "app_prefs"
 * ({file: {key: value}}, e.g. the logged-in user under "user_info") are written first, and the
 * app's base URL (system property api.base.url) points at the server. The IM stand-in gets the
 * recent contacts of "im_recents" (RecentContact's fields), the user-info cache the nicks of "users".
 */
public class AppRunner {
    public final ApiServer server;

    public AppRunner(String dataJson) throws Exception {
        server = new ApiServer(dataJson);
        System.setProperty("api.base.url", server.url());
        Context context = RuntimeEnvironment.getApplication();
        JsonObject prefs = server.db.has("app_prefs") ? server.db.getAsJsonObject("app_prefs") : new JsonObject();
        for (Map.Entry<String, JsonElement> file : prefs.entrySet()) {
            PreferenceUtils settings = PreferenceUtils.getInstance(context, file.getKey());
            for (Map.Entry<String, JsonElement> e : file.getValue().getAsJsonObject().entrySet()) {
                JsonPrimitive v = e.getValue().getAsJsonPrimitive();
                settings.put(e.getKey(), v.isBoolean() ? (Object) v.getAsBoolean()
                        : v.isNumber() ? (Object) v.getAsInt() : v.getAsString());
            }
        }
        for (JsonElement e : server.array("im_recents")) {
            RecentContact recent = new Gson().fromJson(e, RecentContact.class);
            NIMClient.recents.put(recent.getContactId(), recent);
        }
        for (JsonElement e : server.array("users")) {
            JsonObject user = e.getAsJsonObject();
            if (user.has("nick")) {
                UserInfoObservable.update(user.get("uid").getAsString(), user.get("nick").getAsString());
            }
        }
    }

    /** A runner over the sample data file, stubs/server/data.json. */
    public static AppRunner sample() throws Exception {
        return new AppRunner(new String(Files.readAllBytes(Paths.get("stubs/server/data.json")), StandardCharsets.UTF_8));
    }

    public <T extends Activity> ActivityController<T> launch(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent.setClass(RuntimeEnvironment.getApplication(), cls)).setup();
    }

    /** Moves the main looper's clock on by millis, running what falls due. */
    public static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until done holds (replies of the server arrive on it), 10 s at most. */
    public static boolean until(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < deadline) {
            advance(10);
            if (done.getAsBoolean()) {
                return true;
            }
            Thread.sleep(10);
        }
        return false;
    }

    public void stop() {
        server.stop();
        System.clearProperty("api.base.url");
    }
}
