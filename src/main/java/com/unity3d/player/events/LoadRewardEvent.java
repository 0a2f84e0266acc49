package com.unity3d.player.events;

/**
 * Asks the mediation to load the next big (full-screen) ad.
 */
public class LoadRewardEvent {
}
