/*
 * Reaches no ad service: loadAd shows a sized placeholder and calls the listener before returning,
 * unlike the AdMob SDK, whose loads finish asynchronously.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for the AdMob SDK's banner view: no ad service is reached; a load
 * shows a plain placeholder of the ad's size.
 */
public class AdView extends FrameLayout {

    private AdSize mAdSize;
    private String mAdUnitId;
    private AdListener mAdListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        mAdSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        mAdListener = adListener;
    }

    public void loadAd(AdRequest request) {
        if (TextUtils.isEmpty(mAdUnitId) || mAdSize == null) {
            if (mAdListener != null) {
                mAdListener.onAdFailedToLoad(1);
            }
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        TextView placeholder = new TextView(getContext());
        placeholder.setText("Ad");
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setTextColor(Color.WHITE);
        placeholder.setBackgroundColor(Color.rgb(0x60, 0x7d, 0x8b));
        removeAllViews();
        addView(placeholder, new FrameLayout.LayoutParams(
                Math.round(mAdSize.getWidth() * density),
                Math.round(mAdSize.getHeight() * density)));
        if (mAdListener != null) {
            mAdListener.onAdLoaded();
        }
    }
}
