package com.lifecycle;

import android.util.Log;

/** Stand-in for the game engine's lifecycle hooks: only logs the calls. */
public class LifecycleHandler {

    public static void pause() {
        Log.i("engine", "pause");
    }

    public static void resume() {
        Log.i("engine", "resume");
    }
}
