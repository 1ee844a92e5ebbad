/*
 * Routes a key and value to a screen. Both handleClick forms end in open, which takes the context
 * from a weak reference. The banner form passes the banner's title on to the web page, while the
 * key/value form passes an empty title.
 */
package com.zenroro.club.sv.core.jump;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zenroro.club.sv.bean.Banner;
import com.zenroro.club.sv.live.activity.BannerWebViewActivity;
import com.zenroro.club.sv.message.helper.ChatHelper;
import com.zenroro.club.sv.room.activity.RoomPlayerNewActivity;

import java.lang.ref.WeakReference;

/**
 * 按key/value跳转：live进房间，imchat进聊天，网址打开网页
 */
public class BannerClickHelper {

    public static void handleClick(WeakReference<Context> ref, Banner banner, int position) {
        open(ref, banner.getKey(), banner.getValue(), banner.getTitle());
    }

    public static void handleClick(WeakReference<Context> ref, String key, String value) {
        open(ref, key, value, "");
    }

    private static void open(WeakReference<Context> ref, String key, String value, String title) {
        Context context = ref.get();
        // The context may be gone by the time of the click, so a cleared reference does nothing,
        // and so does a null value.
        if (context == null || value == null) {
            return;
        }
        // The keys are checked first, so a live or imchat value that begins with http is still
        // treated as a room or chat id. Other keys with non-http values do nothing.
        if ("live".equals(key)) {
            Bundle room = new Bundle();
            room.putString("room_id", value);
            context.startActivity(new Intent(context, RoomPlayerNewActivity.class).putExtra("hall_master_bundle", room));
        } else if ("imchat".equals(key)) {
            ChatHelper.openChat(context, value, null, null);
        } else if (value.startsWith("http")) {
            // startsWith("http") matches https links as well.
            context.startActivity(new Intent(context, BannerWebViewActivity.class)
                    .putExtra("hall_master_data", value).putExtra("title", title));
        }
    }
}
