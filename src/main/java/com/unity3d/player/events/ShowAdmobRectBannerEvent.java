package com.unity3d.player.events;

import android.app.Activity;
import android.widget.RelativeLayout;

/**
 * Asks for the rectangle banner of the money exit dialog inside layout.
 */
public class ShowAdmobRectBannerEvent {
    public final Activity activity;
    public final int type;
    public final RelativeLayout layout;

    public ShowAdmobRectBannerEvent(Activity activity, int type, RelativeLayout layout) {
        this.activity = activity;
        this.type = type;
        this.layout = layout;
    }
}
