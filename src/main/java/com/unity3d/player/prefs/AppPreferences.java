/*
 * Wraps one private SharedPreferences file chosen by name; putBoolean writes through apply, so it
 * returns before the value reaches disk.
 */
package com.unity3d.player.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preferences, stored under the given name.
 */
public class AppPreferences {
    private final SharedPreferences preferences;

    public AppPreferences(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
