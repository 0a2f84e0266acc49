package com.google.android.gms.iid;

import android.content.Context;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the Google Play services instance id: the messaging service
 * can't be reached, so each instance makes its own random token once.
 */
public class InstanceID {

    private static final Map<Context, InstanceID> sInstances = new HashMap<>();

    private String mToken;

    private InstanceID() {
    }

    public static synchronized InstanceID getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        InstanceID instance = sInstances.get(appContext);
        if (instance == null) {
            instance = new InstanceID();
            sInstances.put(appContext, instance);
        }
        return instance;
    }

    public synchronized String getToken(String authorizedEntity, String scope) throws IOException {
        if (mToken == null) {
            mToken = "token-" + UUID.randomUUID();
        }
        return mToken;
    }
}
