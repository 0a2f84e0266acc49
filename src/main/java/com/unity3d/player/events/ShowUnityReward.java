package com.unity3d.player.events;

/**
 * Asks for a rewarded video.
 */
public class ShowUnityReward {
}
