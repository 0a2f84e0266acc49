/*
 * Reads the identity pool ID from the application object and passes it to GbaConfigClient. This
 * must run before any config fetch.
 */
package com.unity3d.player.aws;

import android.content.Context;

import com.unity3d.player.UnityApplication;

public class AwsBootstrap {
    private String poolId;
    private static AwsBootstrap instance;

    private AwsBootstrap() {
    }

    public static AwsBootstrap getInstance() {
        if (instance == null) {
            instance = new AwsBootstrap();
        }
        return instance;
    }

    public void initialize(Context applicationContext) {
        // The cast requires the application class to be UnityApplication; any other class throws
        // ClassCastException.
        poolId = ((UnityApplication) applicationContext.getApplicationContext()).getIdentityPoolId();
        GbaConfigClient.getInstance().initialize(applicationContext, poolId);
    }
}
