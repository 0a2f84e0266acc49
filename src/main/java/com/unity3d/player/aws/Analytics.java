/*
 * Records single-attribute analytics events through the shared Pinpoint manager. Each event is
 * wrapped in its own short session and submitted at once.
 */
package com.unity3d.player.aws;

import android.content.Context;

import com.amazonaws.mobileconnectors.pinpoint.analytics.AnalyticsEvent;

public class Analytics {
    public static Analytics instance;

    private Analytics() {

    }

    public static Analytics getInstance() {
        if (instance == null) {
            instance = new Analytics();
        }
        return instance;
    }

    /**
     * Does nothing; trackEvent depends only on PinpointHolder having been initialized.
     */
    public void initialize(Context applicationContext) {
    }

    public void trackEvent(String eventName, String attrKey, String attrVal) {
        // When PinpointHolder has no manager yet, the event is dropped rather than queued.
        if (PinpointHolder.getInstance().getPinpointManager() != null) {
            PinpointHolder.getInstance().getPinpointManager().getSessionClient().startSession();
            AnalyticsEvent event = PinpointHolder.getInstance().getPinpointManager().getAnalyticsClient().createEvent(eventName)
                    .withAttribute(attrKey, attrVal);
            PinpointHolder.getInstance().getPinpointManager().getAnalyticsClient().recordEvent(event);
            // Every call starts a session, records one event, stops the session and submits, so
            // each event goes out in a session of its own.
            PinpointHolder.getInstance().getPinpointManager().getSessionClient().stopSession();
            PinpointHolder.getInstance().getPinpointManager().getAnalyticsClient().submitEvents();
        }
    }
}
