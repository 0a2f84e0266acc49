/*
 * Adds AdMob on top of the base app: the SDK is initialized after the base setup, and four
 * main-thread handlers add a standard or medium-rectangle banner to the layout an event carries,
 * load an interstitial and show it. Load callbacks set the inherited flags moneyAdLoaded and
 * admobBigLoaded. Only one interstitial is held; showing it clears the flag and calls the load
 * handler directly for the next one.
 */
package com.unity3d.player;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.unity3d.player.events.LoadRewardEvent;
import com.unity3d.player.events.ShowAdmobBannerEvent;
import com.unity3d.player.events.ShowAdmobBigEvent;
import com.unity3d.player.events.ShowAdmobRectBannerEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The ad mediation: AdMob banners, the money exit dialog's rectangle banner and the interstitial.
 */
public abstract class UnityApplicationMediation extends UnityApplication {
    private InterstitialAd interstitial;

    @Override
    public void onCreate() {
        super.onCreate();
        MobileAds.initialize(this, getAdmobAppId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShowAdmobBannerEvent event) {
        AdView banner = new AdView(event.activity);
        banner.setAdSize(AdSize.BANNER);
        banner.setAdUnitId(getAdmobBannerId());
        event.layout.addView(banner);
        banner.loadAd(new AdRequest.Builder().build());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShowAdmobRectBannerEvent event) {
        AdView banner = new AdView(event.activity);
        banner.setAdSize(AdSize.MEDIUM_RECTANGLE);
        banner.setAdUnitId(getAdmobRectBannerId());
        banner.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // A failed load leaves the flag as it was.
                moneyAdLoaded = true;
            }
        });
        event.layout.addView(banner);
        banner.loadAd(new AdRequest.Builder().build());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoadRewardEvent event) {
        // Each load event replaces the held interstitial, dropping one that is loaded but not yet
        // shown.
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getAdmobInterstitialId());
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                admobBigLoaded = true;
            }
        });
        interstitial.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Shows the interstitial when one is loaded, then loads the next.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShowAdmobBigEvent event) {
        // Null before the first LoadRewardEvent; when nothing is loaded, nothing is shown and no
        // reload starts.
        if (interstitial != null && interstitial.isLoaded()) {
            interstitial.show();
            admobBigLoaded = false;
            // A direct call, not a post, so the fresh interstitial is in the field before this
            // returns.
            onEvent(new LoadRewardEvent());
        }
    }
}
