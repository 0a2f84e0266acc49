package com.mojang.android.net;

import android.content.Context;

/** Stand-in for the game engine's context hook. */
public class HTTPRequest {

    public static Context aR;
}
