package com.unity3d.player.events;

/**
 * Posted once the remote config request has ended, with or without an answer.
 */
public class RequestStartupEvent {
    public boolean isMoneyFirst;

    public RequestStartupEvent(boolean isMoneyFirst) {
        this.isMoneyFirst = isMoneyFirst;
    }
}
