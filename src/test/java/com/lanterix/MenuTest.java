/*
 * Drives the menu and game activities under Robolectric to check what app start sets up and what
 * each menu control does. The rate record read through DbHelper is the shared state. Before
 * rating, each back press raises its level and shows the rate dialog, and any answer there sets
 * enabled. Once enabled, back shows an exit dialog instead. Tests that need a given state write it
 * with rate(), and the menu reads the record at each back press.
 */
package com.lanterix;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Process;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;
import com.mojang.android.net.HTTPRequest;
import com.unity3d.player.aws.PinpointHolder;
import com.unity3d.player.db.DbHelper;
import com.unity3d.player.db.entity.AdEntity;
import com.unity3d.player.db.entity.FlagEntity;
import com.unity3d.player.dialogs.RateDialog;
import com.unity3d.player.rate.ProperRatingBar;

import mcpe.minecraft.minicraft.microcraft.steve.alex.micro.big.city.craft.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

public class MenuTest extends AppTestBase {
    /**
     * The store page prefix; each store test appends getPackageName(), so the expected link is
     * this plus the app's own package.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=";

    @Test
    public void appStartsBehindTheSignatureCheckAndShowsTheMenu() {
        // Robolectric's process shadow only records the kill request, so start-up carries on and
        // can be checked; TestMainApplication supplies the non-matching certificate that makes the
        // check ask.
        assertTrue("the check asks for the kill", ShadowProcess.wasKilled(Process.myPid()));
        FlagEntity rate = DbHelper.getRate(app);
        // A fresh record starts at level 0 and score 4, not yet rated.
        assertEquals(Integer.valueOf(0), rate.getLevel());
        assertEquals(Integer.valueOf(4), rate.getScore());
        assertFalse(rate.getEnabled());
        assertTrue(EventBus.getDefault().isRegistered(app));
        assertNotNull(PinpointHolder.getInstance().getPinpointManager());
        assertSame(app, HTTPRequest.aR);

        MiniMainActivity menu = startMenu();
        assertEquals(View.VISIBLE, menu.findViewById(R.id.btn_play).getVisibility());
        assertEquals(View.VISIBLE, menu.findViewById(R.id.splash_layout).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.gift_view).getVisibility());
    }

    @Test
    public void playStartsTheGameAndRecordsTheEvent() {
        MiniMainActivity menu = startMenu();
        menu.findViewById(R.id.btn_play).performClick();
        Intent next = shadowOf(menu).getNextStartedActivity();
        assertEquals(MiniCraftActivity.class.getName(), next.getComponent().getClassName());
        // Matches the line AnalyticsClient logs on submit: event type app with attribute
        // value=start, which the client follows with the session id.
        assertTrue(logged("pinpoint", "submit app {value=start}"));
    }

    @Test
    public void shareOffersTheStoreLink() {
        MiniMainActivity menu = startMenu();
        menu.findViewById(R.id.btn_share).performClick();
        Intent chooser = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(STORE + app.getPackageName(), share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void heartOpensTheStorePage() {
        MiniMainActivity menu = startMenu();
        menu.findViewById(R.id.btn_heart).performClick();
        Intent page = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(STORE + app.getPackageName(), page.getDataString());
    }

    @Test
    public void backCountsAndAsksForARatingAndFiveStarsOpenTheStore() {
        MiniMainActivity menu = startMenu();
        menu.onBackPressed();
        // One press already brings up the dialog, as the low-rating test shows; the second checks
        // the level keeps counting, 0 to 2.
        menu.onBackPressed();
        assertEquals(Integer.valueOf(2), DbHelper.getRate(app).getLevel());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof RateDialog && dialog.isShowing());

        ProperRatingBar stars = dialog.findViewById(R.id.rate_content_stars);
        // Child 4 is the fifth star, so the rating is 5, and only that opens the store page.
        stars.getChildAt(4).performClick();
        assertEquals(5, stars.getRating());
        assertEquals(STORE + app.getPackageName(), shadowOf(menu).getNextStartedActivity().getDataString());
        assertTrue(DbHelper.getRate(app).getEnabled());
        // The dialog stays up right after the click and is gone only once the looper has been
        // idled a second on.
        idle(1000);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void lowRatingOrCancelMarksRatedWithoutTheStore() {
        MiniMainActivity menu = startMenu();
        menu.onBackPressed();
        ProperRatingBar stars = ShadowDialog.getLatestDialog().findViewById(R.id.rate_content_stars);
        // Child 2 is the third star: a rating below five marks the record rated but starts
        // nothing.
        stars.getChildAt(2).performClick();
        assertNull(shadowOf(menu).getNextStartedActivity());
        assertTrue(DbHelper.getRate(app).getEnabled());

        // Clearing the flag after start makes the next press ask again, which shows the flag is
        // read at each press, not at start.
        rate(false);
        menu.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.rate_cancel).performClick();
        assertTrue(DbHelper.getRate(app).getEnabled());
        idle(1000);
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(menu).getNextStartedActivity());
    }

    @Test
    public void backOnceRatedShowsTheMoneyExitDialogWhoseExitFinishes() {
        rate(true);
        MiniMainActivity menu = startMenu();
        menu.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ViewGroup banner = dialog.findViewById(R.id.exit_money_ad);
        assertTrue(banner.getChildAt(0) instanceof AdView);
        // Once rated, a back press no longer raises the level, so it stays 0.
        assertEquals(Integer.valueOf(0), DbHelper.getRate(app).getLevel());

        dialog.findViewById(R.id.exit_money_ad_close).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(menu.isFinishing());
        // The same dialog object is shown again, so its exit button can be clicked on it.
        menu.onBackPressed();
        dialog.findViewById(R.id.exit_money_ad_exit_app).performClick();
        assertTrue(menu.isFinishing());
    }

    @Test
    public void withoutTheMoneyBannerBackShowsTheHouseExitAdElseFinishes() throws Exception {
        // Taking the application off EventBus leaves no money banner, so back falls to the house
        // exit ad saved below.
        EventBus.getDefault().unregister(app);
        rate(true);
        AdEntity ad = saveAd("exit", 1, 0, false, false);
        MiniMainActivity menu = startMenu();
        menu.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.exit_ad).performClick();
        assertEquals(ad.getAdUrl(), shadowOf(menu).getNextStartedActivity().getDataString());
        assertTrue(DbHelper.findAd(app, "exit").getIsClicked());
        assertFalse(menu.isFinishing());

        // With no ad left, back has nothing to show and finishes the menu at once.
        DbHelper.clearAds(app);
        menu.onBackPressed();
        assertTrue(menu.isFinishing());
    }

    @Test
    public void anExitAdWhosePictureIsNotFetchedYetLetsBackFinishAtOnce() {
        EventBus.getDefault().unregister(app);
        rate(true);
        AdEntity ad = saveAd("exit", 1, 0, false, false);
        // The big picture at this URL has not been fetched, so the exit ad can't be shown and back
        // finishes instead.
        ad.setBigUrl(url("later_big.png"));
        DbHelper.saveAd(app, ad);
        MiniMainActivity menu = startMenu();
        menu.onBackPressed();
        assertTrue(menu.isFinishing());
    }

    @Test
    public void gameScreenListensAndReachesTheEngineHooks() {
        ActivityController<MiniCraftActivity> game = Robolectric.buildActivity(MiniCraftActivity.class).setup();
        assertTrue(EventBus.getDefault().isRegistered(game.get()));
        // Together with setup's resume and the pause, this back key should reach the engine hooks
        // as the three log lines checked below.
        game.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        game.pause();
        assertTrue(logged("engine", "back"));
        assertTrue(logged("engine", "resume"));
        assertTrue(logged("engine", "pause"));
        game.destroy();
        assertFalse(EventBus.getDefault().isRegistered(game.get()));
    }

    /**
     * Changes only the enabled flag, keeping level and score, so a test can put the menu in the
     * rated or unrated state.
     */
    private void rate(boolean done) {
        FlagEntity rate = DbHelper.getRate(app);
        rate.setEnabled(done);
        DbHelper.saveRate(app, rate);
    }
}
