/*
 * Runs the home screen: buttons, ad events, the rating dialog, the permission request, and a
 * one-time unpack of a bundled world archive. onCreate registers with EventBus, binds views and ad
 * SDKs, creates the AdManager, posts startup events, schedules maybeShowAds after three seconds
 * and asks for permissions last. A grant posts PermissionGrantedEvent. Its background handler
 * copies the zip asset to external storage, extracts it into the game directory, deletes the zip
 * and calls maybeShowAds. maybeShowAds is a synchronized counter shared by the delayed task, the
 * Flag handler and the grant handler. The rating record from DbHelper decides whether back shows
 * the rate dialog or the exit ads.
 */
package com.lanterix;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amazonaws.mobile.client.AWSMobileClient;
import com.fastaccess.permission.base.PermissionHelper;
import com.fastaccess.permission.base.callback.OnPermissionCallback;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.player.UnityApplication;
import com.unity3d.player.events.AnalyticsEvent;
import com.unity3d.player.events.LoadRewardEvent;
import com.unity3d.player.events.RequestAwsEvent;
import com.unity3d.player.events.RequestStartupEvent;
import com.unity3d.player.events.ShowAdmobBannerEvent;
import com.unity3d.player.events.ShowAdmobBigEvent;
import com.unity3d.player.events.ShowCrossEvent;
import com.unity3d.player.events.ShowUnityReward;
import com.unity3d.player.rate.ProperRatingBar;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import mcpe.minecraft.minicraft.microcraft.steve.alex.micro.big.city.craft.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MiniMainActivity extends Activity implements View.OnClickListener, OnPermissionCallback, IUnityAdsListener, com.unity3d.player.rate.RatingListener {

    /**
     * copyAsset takes the asset name from the part after the last "/", which is "worlds.zip", and
     * writes that asset to this path before extraction.
     */
    public static final String worldsZipPath = Environment.getExternalStorageDirectory() + "/worlds.zip";
    /**
     * resolveEntry appends entry names to this string directly, so the trailing separator is
     * needed: ".../superbigcr/" + "a/b.dat".
     */
    private static final String extractDir = Environment.getExternalStorageDirectory() + "/games/superbigcr/";
    private static final String gameRootDir = Environment.getExternalStorageDirectory() + "/games/superbigcr/";
    /**
     * If this directory exists, the grant handler skips the unpack.
     */
    private static final String gameDir = Environment.getExternalStorageDirectory() + "/games/superbigcr/";
    private static final String[] requiredPermissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Counts Play taps. It is static, so every instance of the activity shares it.
     */
    protected static int playCount = 0;
    com.unity3d.player.prefs.AppPreferences prefs;
    ImageView playButton;
    ImageView shareButton;
    ImageView heartButton, titleImage;
    com.unity3d.player.dialogs.RateDialog rateDialog = null;
    RelativeLayout bannerContainer;
    /**
     * Set from Flag events. When true, the Placeholder handler may choose the big interstitial
     * even if isAdsEnabled() is false.
     */
    boolean moneyFirst = false;
    View splashLayout;
    private com.unity3d.player.ad.AdManager adController;
    /**
     * Changed only inside the synchronized maybeShowAds. It never resets.
     */
    private int interstitialCounter = 0;
    /**
     * Taken from the rating record's level in onCreate. It stays 0 if that lookup throws.
     */
    protected int launchCount = 0;
    private PermissionHelper permissionHelper;

    /**
     * onCreate passes the activity for both handlers. Its onClick has a rate_cancel branch, and
     * its onRatePicked stores the rating.
     */
    public static com.unity3d.player.dialogs.RateDialog createRateDialog(Activity activity, View.OnClickListener cancelHandler,
                                                            com.unity3d.player.rate.RatingListener ratingListener) {
        com.unity3d.player.dialogs.RateDialog dialog = new com.unity3d.player.dialogs.RateDialog(activity, cancelHandler, ratingListener);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_rate);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setCancelable(true);
        return dialog;
    }


    /**
     * With the BACKGROUND mode, EventBus runs this handler off the main thread when the event is
     * posted from the main thread, so the file copy and extraction do not block the UI.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(PermissionGrantedEvent r) {
        File file = new File(gameDir);
        // mkdirs runs before the copy, so after the first grant the directory exists and later
        // grants go straight to maybeShowAds.
        if (!file.exists()) {
            file.mkdirs();
            // The order matters: extractZip reads the file that copyAsset just wrote, and only
            // after that is the zip deleted.
            copyAsset(worldsZipPath);
            extractZip(extractDir, worldsZipPath);
            deleteLocalFile(worldsZipPath);
        }

        maybeShowAds();
    }

    /**
     * Returns false on any IOException, including an entry that resolveEntry rejects. That
     * exception ends the loop, and entries already written stay on disk.
     */
    private boolean extractZip(String dest, String zipPath) {
        try (FileInputStream is = new FileInputStream(zipPath);
             ZipInputStream zis = new ZipInputStream(new BufferedInputStream(is))) {
            String filename;
            ZipEntry ze;
            int count;
            byte[] buffer = new byte[1024];
            while ((ze = zis.getNextEntry()) != null) {
                filename = ze.getName();
                // A name such as "../x" resolves outside dest and throws, which stops the whole
                // extraction.
                File target = resolveEntry(dest, filename);
                // A directory entry only creates the folder. Nothing is written for it.
                if (ze.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                try (FileOutputStream fout = new FileOutputStream(target)) {
                    // ZipInputStream returns -1 at the end of the current entry, not at the end of
                    // the archive, so this loop copies one file.
                    while ((count = zis.read(buffer)) != -1) {
                        fout.write(buffer, 0, count);
                    }
                }
                zis.closeEntry();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    /**
     * Canonical paths resolve ".." and symlinks. With dest ".../superbigcr/", the name "../x"
     * becomes ".../games/x" and is rejected. Adding the separator to the check stops a sibling
     * such as ".../superbigcr2" from passing the prefix test.
     */
    private static File resolveEntry(String dest, String filename) throws IOException {
        String basePath = new File(dest).getCanonicalPath();
        File target = new File(dest + filename);
        String targetPath = target.getCanonicalPath();
        if (!targetPath.equals(basePath) && !targetPath.startsWith(basePath + File.separator)) {
            throw new IOException("Zip entry outside target directory: " + filename);
        }
        return target;
    }

    private void deleteLocalFile(String filePath) {
        File file = new File(filePath);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * IOExceptions are only logged. The caller goes on to extraction either way.
     */
    private void copyAsset(String zipPath) {
        AssetManager assetManager = getAssets();

        try {
            String assetName = zipPath.substring(zipPath.lastIndexOf("/") + 1);
            try (InputStream in = assetManager.open(assetName);
                 OutputStream out = new FileOutputStream(zipPath)) {
                copyStream(in, out);
                out.flush();
            }
        } catch (IOException e) {
            Log.e("Error", "Failed to copy asset file: " + e.getMessage());
        }
    }

    /**
     * Copies in 1024-byte chunks until read returns -1. The caller owns and closes both streams.
     */
    private void copyStream(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    private void startGameActivity() {
        Intent intent = new Intent(this, MiniCraftActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Immersive sticky mode with the navigation bar hidden. It is applied again from onResume and
     * whenever focus returns, because dialogs and system interaction can bring the bars back.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void hideSystemUi() {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        hideSystemUi();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            hideSystemUi();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ShowUnityReward r) {
        // Tries the "video" placement first, using the default show call, then "rewardedVideo". If
        // neither is ready, it falls back to cross-promotion.
        if (UnityAds.isReady("video")) {
            UnityAds.show(this);
        } else if (UnityAds.isReady("rewardedVideo")) {
            UnityAds.show(this, "rewardedVideo");
        } else {
            EventBus.getDefault().post(new ShowCrossEvent());
        }
    }

    /**
     * Cross promotion: the house ad, EC ads first.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ShowCrossEvent event) {
        adController.showStartAd();
    }

    /**
     * Posted by maybeShowAds from its third call onward. A forced record is shown
     * first. Otherwise the big interstitial takes priority when its conditions hold, and the
     * record is the fallback.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Placeholder event) {
        if (splashLayout != null) {
            splashLayout.setVisibility(View.INVISIBLE);
        }
        // Argument false is passed. This first pick decides the forced-ad branch. The record is
        // fetched again below to fill the gift icon, and any exception in that part is swallowed.
        com.unity3d.player.db.entity.AdEntity ad = com.unity3d.player.db.DbHelper.pickAd(this, false);
        if (ad != null && ad.getIsForce()) {

            showAdFor(ad);
        } else if ((((UnityApplication) getApplicationContext()).isAdsEnabled() || moneyFirst) &&
                (
                        ((UnityApplication) getApplicationContext()).admobBigLoaded ||
                                ((UnityApplication) getApplicationContext()).xI_2 ||
                                ((UnityApplication) getApplicationContext()).aR ||
                                ((UnityApplication) getApplicationContext()).D9)
                ) {
            EventBus.getDefault().post(new ShowAdmobBigEvent(false));
        } else if (ad != null) {
            showAdFor(ad);
        }
        try {
            ad = com.unity3d.player.db.DbHelper.pickAd(this, false);
            if (ad != null) {
                // If no cached bitmap is returned, the view keeps its default image, but it still
                // becomes visible and clickable.
                Bitmap bitmap = new com.unity3d.player.webimage.UrlBitmapSource(ad.getIconUrl()).getCachedBitmap(this);


                ImageView giftView = findViewById(R.id.gift_view);
                // The tag carries the ad URL. onClick reads it back and passes it to
                // AdClickHandler.
                giftView.setTag(ad.getAdUrl());
                giftView.setOnClickListener(this);
                giftView.setVisibility(View.VISIBLE);

                if (bitmap != null) {
                    giftView.setImageBitmap(bitmap);
                }

                TextView adText = findViewById(R.id.gift_ad);
                adText.setVisibility(View.VISIBLE);
                TextView adName = findViewById(R.id.gift_name);
                adName.setVisibility(View.VISIBLE);
                adName.setText(ad.getAppName());
            }
        } catch (Exception e) {
        }

    }

    public void playGame() {
        startGameActivity();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Flag flag) {
        // maybeShowAds runs before moneyFirst changes. A Placeholder that EventBus delivers on the
        // main thread during that call therefore sees the old value.
        maybeShowAds();
        moneyFirst = flag.enabled;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RequestStartupEvent e) {
        // Handler() binds to the main looper here. Flag is posted 1000 ms later with the startup
        // event's isMoneyFirst.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new Flag(e.isMoneyFirst));
            }
        }, 1000);
    }

    protected void showAdFor(com.unity3d.player.db.entity.AdEntity adSchedule) {
        adController.showStartAdContent(adSchedule);
    }

    /**
     * Back does nothing when no record exists. The same happens when the rating is done but
     * isAdsEnabled() is false.
     */
    public void showRatePromptOrExit() {
        // While the rating is not done, each back press raises the level by one and saves it. With
        // a stored level of -3, the presses give -2 and -1 with no dialog, and the third press
        // reaches 0 and shows it.
        com.unity3d.player.db.entity.FlagEntity fe = com.unity3d.player.db.DbHelper.getRate(this);
        if (fe != null) {
            if (!fe.getEnabled()) {
                fe.setLevel(fe.getLevel() + 1);
                com.unity3d.player.db.DbHelper.saveRate(this, fe);
                if (fe.getLevel() >= 0) {
                    rateDialog.show();
                }
            } else {
                // The activity finishes only when both adController.showExitMoneyAd() and
                // adController.showExitAd() return false.
                if (((UnityApplication) getApplicationContext()).isAdsEnabled()) {
                    boolean showResult = adController.showExitMoneyAd();
                    if (!showResult) {
                        showResult = adController.showExitAd();
                    }
                    if (!showResult) {
                        finish();
                    }
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The preferences are keyed by the package name.
        prefs = new com.unity3d.player.prefs.AppPreferences(this, getPackageName());

        // Before Jelly Bean the window fullscreen flag is used. On later versions hideSystemUi
        // hides the bars.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(R.layout.main);
        // Registered before the posts and delayed tasks below, so the events they trigger can
        // reach this activity's handlers.
        EventBus.getDefault().register(this);

        if (rateDialog == null) {
            rateDialog = createRateDialog(this, MiniMainActivity.this, this);
        }

        playButton = findViewById(R.id.btn_play);
        titleImage = findViewById(R.id.title);
        shareButton = findViewById(R.id.btn_share);
        heartButton = findViewById(R.id.btn_heart);
        splashLayout = findViewById(R.id.splash_layout);
        bannerContainer = findViewById(R.id.ads_banner);
        playButton.setOnClickListener(this);
        titleImage.setOnClickListener(this);
        titleImage.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        heartButton.setOnClickListener(this);

        // Initialize the Unity Ads SDK.
        UnityAds.initialize(this, "YOUR_UNITY_GAME_ID", this);
        UnityAds.setDebugMode(false);
        // If any SDK step throws, the remaining steps in this block are skipped without notice.
        try {
            com.unity3d.player.aws.Analytics.getInstance().initialize(this);
            com.unity3d.player.aws.AwsBootstrap.getInstance().initialize(this);
            String senderId = ((UnityApplication) getApplicationContext()).getGcmSenderId();
            com.unity3d.player.aws.GcmTokenRegistrar.getInstance().registerDevice(this, senderId);
            AWSMobileClient.getInstance().initialize(this).execute();
        } catch (Exception ignored) {
        }


        try {
            // If there is no record, getLevel throws and the catch leaves launchCount at 0.
            com.unity3d.player.db.entity.FlagEntity f = com.unity3d.player.db.DbHelper.getRate(this);
            launchCount = f.getLevel();

        } catch (Exception ignored) {
        }

        // Must exist before any path reaches showAdFor, the ShowCrossEvent handler or the exit
        // ads, because they all call adController.
        adController = new com.unity3d.player.ad.AdManager();
        adController.init(this);
        EventBus.getDefault().post(new LoadRewardEvent());
        EventBus.getDefault().post(new RequestAwsEvent(
                (UnityApplication) getApplicationContext(),
                (UnityApplication) getApplicationContext()));

        // This is one of the three calls maybeShowAds needs before it posts Placeholder. For
        // example, delayed call (1), Flag (2), grant (3) posts it on the third.
        int showAdInterval = 3 * 1000;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                MiniMainActivity.this.maybeShowAds();
            }
        }, showAdInterval);
        EventBus.getDefault().post(new ShowAdmobBannerEvent(this,
                0, bannerContainer));
        // This is the last step. A grant reaches onPermissionGranted and then triggers the
        // background unpack.
        permissionHelper = PermissionHelper.getInstance(this);
        // setForceAccepting(false) is set before all three permissions are requested in one call.
        permissionHelper.setForceAccepting(false).request(requiredPermissions);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarded so that the permission helper can finish a request that went through another
        // screen.
        permissionHelper.onActivityForResult(requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onPermissionGranted(String[] permissionName) {
        // Any grant callback posts the event. onEvent then unpacks in the background.
        firePermissionGranted();
    }

    @Override
    public void onPermissionNeedExplanation(String permissionName) {
        Log.i("NeedExplanation", "Permission( " + permissionName + " ) needs Explanation");
    }

    @Override
    public void onPermissionDeclined(String[] permissionName) {
    }

    private void firePermissionGranted() {
        EventBus.getDefault().post(new PermissionGrantedEvent());
    }

    /**
     * Synchronized because the main-thread handlers and the background grant handler both call it.
     * The counter never resets, so from the third call on, every call posts both events.
     */
    private synchronized void maybeShowAds() {
        interstitialCounter++;
        if (interstitialCounter >= 3) {
            EventBus.getDefault().post(new Placeholder());
            EventBus.getDefault().post(new ShowAdmobBigEvent(false));
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so that no handler runs on a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        System.exit(0);
    }

    @Override
    public void onBackPressed() {
        showRatePromptOrExit();
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the view id. The gift view and rate_cancel ids share this listener with
        // the main buttons.
        if (view.getId() == R.id.btn_play) {
            playGame();
            playCount++;
            EventBus.getDefault().post(new AnalyticsEvent("app", "start"));
        } else if (R.id.gift_view == view.getId()) {
            com.unity3d.player.ads.AdClickHandler.openAd(this, (String) view.getTag());
        } else if (view.getId() == R.id.rate_cancel) {
            // Cancel marks the rating as done in both prefs and the DB record, so back presses
            // then take the exit-ad path.
            prefs.putBoolean("rate", true);
            com.unity3d.player.db.entity.FlagEntity rate = com.unity3d.player.db.DbHelper.getRate(this);
            rate.setEnabled(Boolean.valueOf(true));
            com.unity3d.player.db.DbHelper.saveRate(this, rate);
            rateDialog.dismiss();
        } else if (view.getId() == R.id.btn_share) {
            // Shares a store link built from the same address as IntentHelper.storeUrlPrefix.
            IntentHelper.share(this, "https://play.google.com/store/apps/details?id="
                    + getPackageName());
        } else if (view.getId() == R.id.btn_heart) {
            // Unlike the rating path, this uses openStore, so a launch failure is not caught.
            IntentHelper.openStore(this, getPackageName());
        }
    }

    @Override
    public void onRatePicked(ProperRatingBar ratingBar) {
        int rating = ratingBar.getRating();
        EventBus.getDefault().post(new AnalyticsEvent("ret_star", rating + ""));
        // The rating is posted to analytics as text. Only 4 or 5 stars opens the store page.
        if (rating >= 4) {
            IntentHelper.openStoreSafely(this, getPackageName());
        }

        // Any rating, low or high, marks the rating as done, the same way cancel does.
        prefs.putBoolean("rate", true);
        com.unity3d.player.db.entity.FlagEntity rate = com.unity3d.player.db.DbHelper.getRate(this);
        rate.setEnabled(Boolean.valueOf(true));
        com.unity3d.player.db.DbHelper.saveRate(this, rate);
        rateDialog.dismiss();
    }

    @Override
    public void onPermissionReallyDeclined(String s) {

    }

    @Override
    public void onPermissionPreGranted(String s) {

    }

    @Override
    public void onNoPermissionNeeded() {

    }

    /**
     * The Unity Ads listener callbacks are left empty. Ads are shown only through
     * onMessageEvent(ShowUnityReward).
     */
    @Override
    public void onUnityAdsReady(String s) {

    }

    @Override
    public void onUnityAdsStart(String s) {

    }

    @Override
    public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {

    }

    @Override
    public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {

    }
}
