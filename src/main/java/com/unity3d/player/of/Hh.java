package com.unity3d.player.of;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preferences, stored under the given name.
 */
public class Hh {
    private final SharedPreferences preferences;

    public Hh(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public void I0(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
