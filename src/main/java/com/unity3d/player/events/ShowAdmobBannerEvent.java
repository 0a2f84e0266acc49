/*
 * Immutable event value: its three public final fields are set once in the constructor and are
 * read by whoever handles the event.
 */
package com.unity3d.player.events;

import android.app.Activity;
import android.widget.RelativeLayout;

/**
 * Asks for a banner inside layout.
 */
public class ShowAdmobBannerEvent {
    public final Activity activity;
    public final int type;
    public final RelativeLayout layout;

    public ShowAdmobBannerEvent(Activity activity, int type, RelativeLayout layout) {
        this.activity = activity;
        this.type = type;
        this.layout = layout;
    }
}
