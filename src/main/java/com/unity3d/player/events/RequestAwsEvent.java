package com.unity3d.player.events;

import com.unity3d.player.UnityApplication;

/**
 * Asks for the remote config; the answer is stored through context and ends in a
 * RequestStartupEvent.
 */
public class RequestAwsEvent {
    public final UnityApplication context;
    public final UnityApplication listener;

    public RequestAwsEvent(UnityApplication context, UnityApplication listener) {
        this.context = context;
        this.listener = listener;
    }
}
