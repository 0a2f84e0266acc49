package com.amazonaws.mobileconnectors.pinpoint.targeting.notification;

import android.util.Log;

/** Stand-in for the AWS Pinpoint notification client: keeps the device token. */
public class NotificationClient {

    private String mDeviceToken;

    public NotificationClient() {
    }

    public void registerGCMDeviceToken(String token) {
        mDeviceToken = token;
        Log.i("pinpoint", "token " + token);
    }

    public String getDeviceToken() {
        return mDeviceToken;
    }
}
