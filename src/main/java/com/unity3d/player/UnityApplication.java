/*
 * Opens the app's SQLite file at process start, creates its five greenDAO tables if missing and
 * wraps them in a DAO session, starts AWSMobileClient and Pinpoint, then subscribes itself to the
 * default EventBus. Subclasses supply ids and settings through the abstract methods. A
 * remote-config request is answered on a background thread: each ad in the answer is stored
 * through DbHelper and its pictures are prefetched, the more-url is saved, and RequestStartupEvent
 * is posted.
 */
package com.unity3d.player;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import com.amazonaws.mobile.client.AWSMobileClient;
import com.unity3d.player.aws.Analytics;
import com.unity3d.player.aws.GbaConfigClient;
import com.unity3d.player.aws.PinpointHolder;
import com.unity3d.player.db.DbHelper;
import com.unity3d.player.db.dao.AdsDbDao;
import com.unity3d.player.db.dao.ConfigDbDao;
import com.unity3d.player.db.dao.CreditDbDao;
import com.unity3d.player.db.dao.CrossVersionDbDao;
import com.unity3d.player.db.dao.DbDaoSession;
import com.unity3d.player.db.dao.RateDbDao;
import com.unity3d.player.db.entity.AdEntity;
import com.unity3d.player.events.AnalyticsEvent;
import com.unity3d.player.events.RequestAwsEvent;
import com.unity3d.player.events.RequestStartupEvent;
import com.unity3d.player.webimage.UrlImageCache;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * The app's settings (the abstract methods), its ad store, analytics and remote config.
 */
public abstract class UnityApplication extends Application {
    /**
     * The application, set first in onCreate.
     */
    public static Context ty_3;

    public int Zh_3;

    /**
     * A big (full-screen) ad is loaded: admobBigLoaded is the AdMob interstitial; xI_2, aR and D9
     * belong to networks without ids here and stay false.
     */
    public boolean admobBigLoaded, xI_2, aR, D9;

    /**
     * The rectangle banner of the money exit dialog has loaded.
     */
    protected boolean moneyAdLoaded;

    /**
     * Null until onCreate runs, as is daoSession, so getDatabase and getDaoSession return null
     * before then.
     */
    private Database database;
    private DbDaoSession daoSession;

    public abstract List<String> getBlockedApps();

    public abstract boolean xI();

    public abstract String getUnityGameId();

    public abstract String getAdmobBannerId();

    public abstract String getAdmobAppId();

    public abstract String getAdmobInterstitialId();

    public abstract String getAdmobRectBannerId();

    public abstract String AQ();

    public abstract String Bz();

    public abstract String qj();

    public abstract String aR();

    public abstract String ph();

    public abstract String n();

    public abstract boolean D9();

    public abstract String getDatabaseName();

    public abstract String getIdentityPoolId();

    public abstract String getGcmSenderId();

    public abstract boolean isAdsEnabled();

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before any other step, so code that reaches the app through this static field works
        // from here on.
        ty_3 = this;
        database = new StandardDatabase(openOrCreateDatabase(getDatabaseName(), MODE_PRIVATE, null));
        // With ifNotExists true, each launch leaves existing tables and their rows as they are;
        // all five exist before the session is built and DbHelper.initDefaults runs.
        AdsDbDao.createTable(database, true);
        ConfigDbDao.createTable(database, true);
        RateDbDao.createTable(database, true);
        CrossVersionDbDao.createTable(database, true);
        CreditDbDao.createTable(database, true);
        daoSession = new DbDaoSession(database);
        DbHelper.initDefaults(this);
        AWSMobileClient.getInstance().initialize(this);
        PinpointHolder.getInstance().initialize(this);
        // Registered last, so no handler can run before the database and clients are set up.
        // EventBus scans the runtime class and its superclasses, so a subclass's @Subscribe
        // methods are registered here too, before the subclass's own steps after super.onCreate.
        EventBus.getDefault().register(this);
    }

    public DbDaoSession getDaoSession() {
        return daoSession;
    }

    public Database getDatabase() {
        return database;
    }

    public long getTimestamp() {
        return System.currentTimeMillis();
    }

    public boolean isDebug() {
        return (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public boolean canShowMoneyAd() {
        return moneyAdLoaded;
    }

    @Subscribe
    public void onEvent(AnalyticsEvent event) {
        Analytics.getInstance().trackEvent(event.name, "value", event.value);
    }

    /**
     * Stores the ads of the remote config and prefetches their pictures, saves its more-url, then
     * posts RequestStartupEvent, with moneyFirst false when no answer came.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(RequestAwsEvent event) {
        Context context = event.context;
        boolean moneyFirst = false;
        // Blocking fetch; BACKGROUND mode keeps it off the main thread when the event is posted
        // from there.
        String answer = GbaConfigClient.getInstance().fetchGbaConfig(context);
        // A null or empty answer skips parsing, so moneyFirst stays false and no stored ad is
        // changed.
        if (answer != null && !answer.isEmpty()) {
            try {
                JSONObject config = new JSONObject(answer);
                moneyFirst = config.optBoolean("moneyFirst", false);
                JSONArray ads = config.optJSONArray("ads");
                for (int i = 0; ads != null && i < ads.length(); i++) {
                    // getJSONObject throws on an element that isn't an object, which ends the loop
                    // and skips moreUrl; ads saved before it stay saved.
                    saveAd(context, ads.getJSONObject(i));
                }
                // optString returns the null fallback only when the key is absent, so the config
                // is saved only if moreUrl is present.
                String moreUrl = config.optString("moreUrl", null);
                if (moreUrl != null) {
                    DbHelper.saveConfig(context, moreUrl);
                }
            } catch (JSONException e) {
                // moneyFirst keeps any value read before the failure: with moneyFirst true and a
                // bad third ad, true is still posted.
                Log.e("config", "Bad remote config", e);
            }
        }
        EventBus.getDefault().post(new RequestStartupEvent(moneyFirst));
    }

    /**
     * Upsert by adId: an ad already stored keeps its show count, click flag and pick time and
     * takes every other field from the config; a new one starts at 0 shows, not clicked, picked
     * now. An ad without adId skips the lookup and is built fresh.
     */
    private static void saveAd(Context context, JSONObject json) {
        String adId = json.optString("adId", null);
        AdEntity ad = adId == null ? null : DbHelper.findAd(context, adId);
        if (ad == null) {
            ad = new AdEntity();
            ad.setShowTimes(0);
            ad.setIsClicked(false);
            ad.setPickTime(System.currentTimeMillis());
        }
        ad.setAdId(adId);
        // Missing keys get these fallbacks: weight 0, strings null, flags false.
        ad.setAdWeight(json.optInt("adWeight", 0));
        ad.setAdType(json.optString("adType", null));
        ad.setAdTitle(json.optString("adTitle", null));
        ad.setAdContent(json.optString("adContent", null));
        ad.setAdUrl(json.optString("adUrl", null));
        ad.setAppName(json.optString("appName", null));
        ad.setIconUrl(json.optString("iconUrl", null));
        ad.setBigUrl(json.optString("bigUrl", null));
        ad.setPackName(json.optString("packName", null));
        ad.setIsForce(json.optBoolean("isForce", false));
        ad.setIsEc(json.optBoolean("isEc", false));
        DbHelper.saveAd(context, ad);
        UrlImageCache.prefetch(context, ad.getBigUrl());
        UrlImageCache.prefetch(context, ad.getIconUrl());
    }
}
