/*
 * Wraps one private SharedPreferences store in static methods, and init(Context) must run before
 * any load or save. Reads fall back to null or false for absent keys. Every write goes through
 * apply(), so it is queued to disk asynchronously rather than confirmed on return.
 */
package com.eltator.app.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** The user's saved values (token, claims, the pending video), kept in one SharedPreferences file */
public class Preferences {
    public static final String USER_TOKEN = "user.token";
    public static final String USER_ID = "user.id";
    public static final String USER_EMAIL = "user.email";
    public static final String USER_UUID = "user.uuid";
    public static final String USER_PENDING_VIDEO = "user.pending_video";
    public static final String FACEBOOK_TOKEN = "facebook.token";

    private static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = context.getSharedPreferences("bfan", Context.MODE_PRIVATE);
    }

    public static String loadString(String key) {
        return preferences.getString(key, null);
    }

    public static boolean loadBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public static void saveString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public static void saveInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public static void saveBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    /**
     * Removes every key, the token included, so afterwards loadString(USER_TOKEN) returns null and
     * requests go out unsigned.
     */
    public static void clear() {
        preferences.edit().clear().apply();
    }
}
