package com.mojang.minecraftpe.I0;

import android.util.Log;

/** Stand-in for the game engine's Back hook: only logs the call. */
public class of {

    public static void I0() {
        Log.i("engine", "back");
    }
}
