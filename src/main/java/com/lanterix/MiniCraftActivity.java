/*
 * Extends the game's main activity to show rewarded video ads on request and to pass pause, resume
 * and Back key events to other handlers. It registers with the default EventBus in onCreate and
 * unregisters in onDestroy. As a result, onMessageEvent receives ShowUnityReward posts only
 * between those two calls, and always on the main thread.
 */
package com.lanterix;

import android.os.Bundle;
import android.view.KeyEvent;

import com.lifecycle.LifecycleHandler;
import com.mojang.minecraftpe.I0.of;
import com.mojang.minecraftpe.MainActivity;
import com.unity3d.ads.UnityAds;
import com.unity3d.player.events.ShowCrossEvent;
import com.unity3d.player.events.ShowUnityReward;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MiniCraftActivity extends MainActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy keeps events from being delivered to an activity
        // that is being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onMessageEvent(ShowUnityReward showUnityRewardVideo) {
        // Tries the "video" placement first, then "rewardedVideo". If neither is ready, it posts a
        // ShowCrossEvent for other subscribers to handle instead.
        if(UnityAds.isReady("video")) {
            UnityAds.show(this);
        }
        else if(UnityAds.isReady("rewardedVideo")) {
            UnityAds.show(this, "rewardedVideo");
        }
        else {
            EventBus.getDefault().post(new ShowCrossEvent());
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // The Back key's hook runs before normal handling.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            of.I0();
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        LifecycleHandler.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        LifecycleHandler.resume();
    }
}
