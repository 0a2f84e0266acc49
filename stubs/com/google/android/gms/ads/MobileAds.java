package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for the AdMob SDK: there is no ad service to start; the app id is kept. */
public final class MobileAds {

    private static String sAppId;

    private MobileAds() {
    }

    public static void initialize(Context context, String appId) {
        sAppId = appId;
    }
}
