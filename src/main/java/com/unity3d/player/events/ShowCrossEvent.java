package com.unity3d.player.events;

/**
 * Asks for the house (cross promotion) ad, posted when no rewarded video is ready.
 */
public class ShowCrossEvent {
}
