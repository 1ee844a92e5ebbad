/*
 * Wraps one private SharedPreferences file per name, with get and put choosing the typed accessor
 * at runtime. getInstance builds a new wrapper on every call and caches nothing here, so all
 * wrappers for the same name read and write the same file. Writes go through apply, which updates
 * memory at once and saves to disk in the background.
 */
package com.zenroro.club.sv.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences读写，取值类型由默认值决定
 */
public class PreferenceUtils {
    private final SharedPreferences prefs;

    private PreferenceUtils(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static PreferenceUtils getInstance(Context context, String name) {
        return new PreferenceUtils(context.getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    public Object get(String key, Object defaultValue) {
        if (defaultValue instanceof Boolean) {
            return prefs.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            // Reading a key that was written with a different type makes the typed getter throw,
            // so callers must read with the same default type they wrote.
            return prefs.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return prefs.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return prefs.getFloat(key, (Float) defaultValue);
        }
        // Any other default must be a String or null, because it is cast for getString.
        return prefs.getString(key, (String) defaultValue);
    }

    public void put(String key, Object value) {
        SharedPreferences.Editor editor = prefs.edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Other types are stored as text through String.valueOf; for example, the Double 1.5
            // becomes "1.5" and null becomes "null".
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }

    public void remove(String key) {
        prefs.edit().remove(key).apply();
    }

    public void clear() {
        prefs.edit().clear().apply();
    }
}
