package com.amazonaws.mobileconnectors.pinpoint.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for the AWS Pinpoint analytics event: a type with attributes. */
public class AnalyticsEvent {

    private final String mEventType;
    private final Map<String, String> mAttributes = new LinkedHashMap<>();

    AnalyticsEvent(String eventType) {
        mEventType = eventType;
    }

    /**
     * Stores any name and value with no length or count limits, unlike the SDK.
     */
    public AnalyticsEvent withAttribute(String name, String value) {
        mAttributes.put(name, value);
        return this;
    }

    @Override
    public String toString() {
        return mEventType + " " + mAttributes;
    }
}
