package com.unity3d.player.events;

/**
 * Asks to show the big (full-screen) ad when one is loaded.
 */
public class ShowAdmobBigEvent {
    public final boolean flag;

    public ShowAdmobBigEvent(boolean flag) {
        this.flag = flag;
    }
}
