/*
 * Covers the ad flows of the menu and the game through the event bus: house ads stored with
 * saveAd, the AdMob banner and interstitial, and rewarded video with its cross-promotion fallback.
 * startAd finds the latest dialog that is showing and holds the start_ad view. admobBigLoaded on
 * the app is set to false by hand wherever a test needs the house ad instead of the interstitial.
 */
package com.lanterix;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.unity3d.ads.UnityAds;
import com.unity3d.player.db.DbHelper;
import com.unity3d.player.db.entity.AdEntity;
import com.unity3d.player.events.LoadRewardEvent;
import com.unity3d.player.events.ShowAdmobBigEvent;
import com.unity3d.player.events.ShowCrossEvent;
import com.unity3d.player.events.ShowUnityReward;

import mcpe.minecraft.minicraft.microcraft.steve.alex.micro.big.city.craft.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

public class HouseAdTest extends AppTestBase {
    @Test
    public void thirdCallShowsTheForcedHouseAdAndTheGift() throws Exception {
        // Forced, and with admobBigLoaded left as the start sets it, so the house ad shows ahead
        // of a loaded big ad.
        AdEntity ad = saveAd("forced", 1, 0, true, false);
        grantPermissions();
        MiniMainActivity menu = startMenu();
        // The house ad dialog appears only after the start's delayed steps have run, so the test
        // polls for it.
        waitFor(() -> startAd() != null);
        assertTrue(((ImageView) startAd().findViewById(R.id.start_ad)).getDrawable() instanceof BitmapDrawable);
        // Once the ad shows, the splash layout is hidden but keeps its space.
        assertEquals(View.INVISIBLE, menu.findViewById(R.id.splash_layout).getVisibility());

        ImageView gift = menu.findViewById(R.id.gift_view);
        assertEquals(View.VISIBLE, gift.getVisibility());
        assertTrue(gift.getDrawable() instanceof BitmapDrawable);
        assertEquals("forced", ((TextView) menu.findViewById(R.id.gift_name)).getText().toString());
        // A tap on the gift opens the ad's store URL and marks the ad clicked in the database.
        gift.performClick();
        assertEquals(ad.getAdUrl(), shadowOf(menu).getNextStartedActivity().getDataString());
        assertTrue(DbHelper.findAd(app, "forced").getIsClicked());

        startAd().findViewById(R.id.start_ad).performClick();
        assertEquals(ad.getAdUrl(), shadowOf(menu).getNextStartedActivity().getDataString());
    }

    @Test
    public void aHouseAdWhosePictureIsNotFetchedYetShowsOnceTheBackgroundHasIt() throws Exception {
        AdEntity ad = saveAd("plain", 1, 0, false, false);
        // Points the big picture at a URL that saveAd did not prefetch, so the first post finds no
        // cached picture.
        ad.setBigUrl(url("later_big.png"));
        DbHelper.saveAd(app, ad);
        startMenu();
        app.admobBigLoaded = false;
        EventBus.getDefault().post(new Placeholder());
        // The post returns without a dialog, so the picture is fetched outside this call and a
        // later post shows the ad.
        assertNull("the UI thread does not wait for the picture", startAd());
        // Posting again on each poll retries the show until the fetched picture is in the cache.
        waitFor(() -> {
            EventBus.getDefault().post(new Placeholder());
            return startAd() != null;
        });
    }

    @Test
    public void aLoadedBigAdComesBeforeAnUnforcedHouseAd() {
        saveAd("plain", 1, 0, false, false);
        startMenu();
        // startMenu already leaves an interstitial loaded, so the post shows it and no house
        // dialog appears.
        assertTrue(app.admobBigLoaded);
        EventBus.getDefault().post(new Placeholder());
        assertTrue(logged("admob", "interstitial"));
        assertNull(startAd());
    }

    @Test
    public void withoutABigAdTheHouseAdShows() throws Exception {
        saveAd("plain", 1, 0, false, false);
        startMenu();
        app.admobBigLoaded = false;
        EventBus.getDefault().post(new Placeholder());
        assertNotNull(startAd());
        assertFalse(logged("admob", "interstitial"));
        assertEquals("picked for the ad and the gift, then shown", Integer.valueOf(3),
                DbHelper.findAd(app, "plain").getShowTimes());
    }

    @Test
    public void admobBannersAndTheInterstitialLoadAndShow() {
        MiniMainActivity menu = startMenu();
        ViewGroup banner = menu.findViewById(R.id.ads_banner);
        // The banner's first child is an AdView, so a banner was put into ads_banner during the
        // start.
        assertTrue(banner.getChildAt(0) instanceof AdView);
        assertTrue(app.canShowMoneyAd());
        assertTrue(app.admobBigLoaded);

        EventBus.getDefault().post(new ShowAdmobBigEvent(false));
        assertTrue(logged("admob", "interstitial " + app.getAdmobInterstitialId() + " shown"));
        // LoadRewardEvent reloads the big ad and turns the flag back to true.
        app.admobBigLoaded = false;
        EventBus.getDefault().post(new LoadRewardEvent());
        assertTrue(app.admobBigLoaded);
    }

    @Test
    public void rewardShowsAReadyVideoElseTheCrossPromotionWithEcAdsFirst() throws Exception {
        saveAd("plain", 1, 0, false, false);
        saveAd("ec", 1, 2, false, true);
        startMenu();
        UnityAds.setReady("rewardedVideo");
        EventBus.getDefault().post(new ShowUnityReward());
        // A ready video is used up and no longer ready, and no house dialog appears.
        assertFalse(UnityAds.isReady("rewardedVideo"));
        assertNull(startAd());

        // With no video ready, the second request falls back to the cross promotion, which takes
        // the ec ad first: its show count goes from 2 to 3.
        EventBus.getDefault().post(new ShowUnityReward());
        assertNotNull(startAd());
        assertEquals(Integer.valueOf(3), DbHelper.findAd(app, "ec").getShowTimes());
    }

    @Test
    public void rewardInTheGameFallsBackToTheCrossPromotion() {
        Probe probe = new Probe();
        EventBus.getDefault().register(probe);
        // The game activity answers the same request, but here the fallback shows up as a
        // ShowCrossEvent on the bus instead of a dialog.
        Robolectric.buildActivity(MiniCraftActivity.class).setup();
        UnityAds.setReady("rewardedVideo");
        EventBus.getDefault().post(new ShowUnityReward());
        assertFalse(UnityAds.isReady("rewardedVideo"));
        // No ShowCrossEvent is posted while a video is ready.
        assertTrue(probe.events.isEmpty());
        EventBus.getDefault().post(new ShowUnityReward());
        assertTrue(probe.events.get(0) instanceof ShowCrossEvent);
    }

    private static Dialog startAd() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only a showing dialog that holds start_ad counts, so any other dialog on top gives null.
        return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.start_ad) != null ? dialog : null;
    }
}
