/*
 * Fetches a GCM token on a new background thread and registers it with the shared Pinpoint
 * notification client.
 */
package com.unity3d.player.aws;

import android.content.Context;

import com.google.android.gms.iid.InstanceID;

public class GcmTokenRegistrar {
    private static GcmTokenRegistrar instance;


    private GcmTokenRegistrar() {

    }

    public static GcmTokenRegistrar getInstance() {
        if (instance == null) {
            instance = new GcmTokenRegistrar();
        }
        return instance;
    }

    /**
     * Returns at once; the blocking token request runs on the new thread.
     */
    public void registerDevice(final Context context, final String senderId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    InstanceID instanceID = InstanceID.getInstance(context);
                    String token = instanceID.getToken(senderId, "GCM");

                    // If PinpointHolder has not been initialized, the manager is null. The
                    // resulting exception is caught and only printed, so the registration is lost
                    // without notice.
                    PinpointHolder.getInstance().getPinpointManager().getNotificationClient().registerGCMDeviceToken(token);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }).start();
    }

}
