package com.lanterix;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.Signature;

/**
 * The app as tests and the start run it: Robolectric gives the package no certificate, so this
 * gives it one that is not the key before MainApplication's check reads it.
 */
public class TestMainApplication extends MainApplication {
    @Override
    public void onCreate() {
        shadowOf(getPackageManager()).getInternalMutablePackageInfo(getPackageName()).signatures =
                new Signature[]{new Signature("0102")};
        super.onCreate();
    }
}
