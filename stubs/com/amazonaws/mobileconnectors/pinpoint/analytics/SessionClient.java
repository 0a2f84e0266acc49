package com.amazonaws.mobileconnectors.pinpoint.analytics;

import android.util.Log;

import java.util.UUID;

/** Stand-in for the AWS Pinpoint session client: sessions are kept locally. */
public class SessionClient {

    private String mSessionId;

    public SessionClient() {
    }

    public void startSession() {
        mSessionId = UUID.randomUUID().toString();
        Log.i("pinpoint", "session " + mSessionId);
    }

    public void stopSession() {
        mSessionId = null;
    }

    public String getSessionId() {
        return mSessionId;
    }
}
