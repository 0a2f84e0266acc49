package com.unity3d.player.events;

/**
 * Asks for one analytics event, recorded with its value under the attribute "value".
 */
public class AnalyticsEvent {
    public final String name;
    public final String value;

    public AnalyticsEvent(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
