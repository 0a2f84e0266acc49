package com.unity3d.player.ads;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;

import com.lanterix.IntentHelper;
import com.unity3d.player.UnityApplication;
import com.unity3d.player.db.DbHelper;
import com.unity3d.player.db.entity.AdEntity;

public class AdClickHandler {

    public static boolean isAppInstalled(Context context, String pack) {
        return IntentHelper.findPackage(context, pack) != null;
    }

    /**
     * The device's ANDROID_ID.
     */
    public static String getDeviceKey() {
        return Settings.Secure.getString(UnityApplication.ty_3.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Marks every stored ad with this link clicked, then opens the link. Having nothing that can
     * open it is swallowed, as in IntentHelper.openStoreSafely.
     */
    public static void openAd(Activity activity, String url) {
        for (AdEntity ad : DbHelper.loadAds(activity)) {
            if (url.equals(ad.getAdUrl())) {
                ad.setIsClicked(true);
                DbHelper.saveAd(activity, ad);
            }
        }
        try {
            activity.startActivity(IntentHelper.buildOpenIntent(activity, url));
        } catch (Exception ignored) {
        }
    }
}
