/*
 * Holds the one lazily created PinpointManager that Analytics and GcmTokenRegistrar share.
 */
package com.unity3d.player.aws;

import android.content.Context;

import com.amazonaws.mobile.client.AWSMobileClient;
import com.amazonaws.mobileconnectors.pinpoint.PinpointConfiguration;
import com.amazonaws.mobileconnectors.pinpoint.PinpointManager;

public class PinpointHolder {
    private static PinpointHolder instance;
    private PinpointManager pinpointManager;

    public static PinpointHolder getInstance() {
        if (instance == null) {
            instance = new PinpointHolder();
        }
        return instance;
    }

    /**
     * Requires AWSMobileClient to already supply its credentials provider and configuration. Call
     * this before Analytics.trackEvent or GcmTokenRegistrar.registerDevice so they find a manager.
     */
    public void initialize(Context applicationContext) {
        PinpointConfiguration pinpointConfig = new PinpointConfiguration(
                applicationContext,
                AWSMobileClient.getInstance().getCredentialsProvider(),
                AWSMobileClient.getInstance().getConfiguration());

        pinpointManager = new PinpointManager(pinpointConfig);


    }

    /**
     * Null until initialize has run; each caller here checks for null or catches the failure.
     */
    public PinpointManager getPinpointManager() {
        return pinpointManager;
    }
}
