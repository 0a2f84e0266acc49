package com.amazonaws.mobileconnectors.pinpoint.analytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the AWS Pinpoint analytics client: recorded events are only
 * logged when submitted.
 */
public class AnalyticsClient {

    private final SessionClient mSessionClient;
    private final List<AnalyticsEvent> mEvents = new ArrayList<>();
    private final List<String> mSessionIds = new ArrayList<>();

    public AnalyticsClient(SessionClient sessionClient) {
        mSessionClient = sessionClient;
    }

    public AnalyticsEvent createEvent(String eventType) {
        return new AnalyticsEvent(eventType);
    }

    public void recordEvent(AnalyticsEvent event) {
        mEvents.add(event);
        mSessionIds.add(mSessionClient.getSessionId());
    }

    public void submitEvents() {
        for (int i = 0; i < mEvents.size(); i++) {
            // Logs instead of sending, e.g. "submit app {value=start} session null" when no
            // session was started.
            Log.i("pinpoint", "submit " + mEvents.get(i) + " session " + mSessionIds.get(i));
        }
        mEvents.clear();
        mSessionIds.clear();
    }
}
