package com.amazonaws.mobileconnectors.pinpoint;

import com.amazonaws.mobileconnectors.pinpoint.analytics.AnalyticsClient;
import com.amazonaws.mobileconnectors.pinpoint.analytics.SessionClient;
import com.amazonaws.mobileconnectors.pinpoint.targeting.notification.NotificationClient;

/**
 * Stand-in for the AWS Pinpoint manager: the Pinpoint service can't be reached,
 * so its clients only keep and log what they are given.
 */
public class PinpointManager {

    private final PinpointConfiguration mConfig;
    private final SessionClient mSessionClient;
    private final AnalyticsClient mAnalyticsClient;
    private final NotificationClient mNotificationClient;

    public PinpointManager(PinpointConfiguration config) {
        mConfig = config;
        mSessionClient = new SessionClient();
        mAnalyticsClient = new AnalyticsClient(mSessionClient);
        mNotificationClient = new NotificationClient();
    }

    public SessionClient getSessionClient() {
        return mSessionClient;
    }

    public AnalyticsClient getAnalyticsClient() {
        return mAnalyticsClient;
    }

    public NotificationClient getNotificationClient() {
        return mNotificationClient;
    }
}
