/*
 * Supplies the application-wide settings that the Unity mediation base class reads: blocked
 * package names, ad unit and app identifiers, a database name, identity pool and sender
 * identifiers, and several fixed flags. At startup, onCreate first runs the base initialisation
 * and assigns two shared fields. It then compares the hash of the app's first signing signature
 * with a fixed value and ends its own process if they differ. attachBaseContext installs MultiDex
 * right after the base context is attached, so classes in secondary dex files can load.
 */
package com.lanterix;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Process;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.mojang.android.net.HTTPRequest;
import com.unity3d.player.UnityApplicationMediation;

import java.util.ArrayList;
import java.util.List;

public class MainApplication extends UnityApplicationMediation {
    /**
     * Shared by all instances and built lazily on the first call. Later calls return the same
     * mutable list without rebuilding it.
     */
    private static List<String> blockedApps;

    @Override
    public List<String> getBlockedApps() {
        if(MainApplication.blockedApps == null) {
            MainApplication.blockedApps = new ArrayList<>();
            // Splitting a comma-separated literal allows several package names to be listed in one
            // string; "whatsapp" contains no comma, so the list gets exactly one entry.
            String[] packages = "whatsapp".split(",");
            int i;
            for(i = 0; i < packages.length; ++i) {
                MainApplication.blockedApps.add(packages[i]);
            }
        }

        return MainApplication.blockedApps;
    }

    @Override
    public boolean xI() {
        return true;
    }

    @Override
    public String getUnityGameId() {
        return "UNITY_GAME_ID";
    }

    @Override
    public String getAdmobBannerId() {
        return "ca-app-pub-XXXXXXXXXXXXXXXX/AD_UNIT_ID_1";
    }

    @Override
    public String getAdmobAppId() {
        return "ca-app-pub-XXXXXXXXXXXXXXXX~ADMOB_APP_ID";
    }

    @Override
    public String getAdmobInterstitialId() {
        return "ca-app-pub-XXXXXXXXXXXXXXXX/AD_UNIT_ID_2";
    }

    @Override
    public String getAdmobRectBannerId() {
        return "ca-app-pub-XXXXXXXXXXXXXXXX/AD_UNIT_ID_3";
    }

    @Override
    public String AQ() {
        return "";
    }

    @Override
    public String Bz() {
        return "";
    }

    @Override
    public String qj() {
        return "";
    }

    @Override
    public String aR() {
        return "";
    }

    @Override
    public String ph() {
        return "";
    }

    @Override
    public String n() {
        return "";
    }

    @Override
    public boolean D9() {
        return false;
    }

    @Override
    public String getDatabaseName() {
        return "supercraft-db";
    }

    @Override
    public String getIdentityPoolId() {
        return "IDENTITY_POOL_ID";
    }

    @Override
    public String getGcmSenderId() {
        return "SENDER_ID";
    }

    static int getSignatureHash() {
        try {
            // Flag 64 is PackageManager.GET_SIGNATURES. Only the first entry of the returned array
            // is hashed, so this line assumes the package has at least one signature.
            Signature[] signatures = ty_3.getPackageManager().getPackageInfo(ty_3.getPackageName(), 64).signatures;
            Log.e("app", "" + signatures[0].hashCode());
            return signatures[0].hashCode();
        }
        catch(PackageManager.NameNotFoundException ex) {
            return 0;
        }
    }

    static int killApp() {
        // killProcess on the current pid normally ends the process, so the return value matters
        // only if execution continues.
        Process.killProcess(Process.myPid());
        return 0;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Zh_3 = 1;
        HTTPRequest.aR = this;
        // Terminates the app when the signing certificate does not match the expected one.
        if(MainApplication.getSignatureHash() != -893010484) {
            MainApplication.killApp();
        }
    }

    @Override
    protected void attachBaseContext(Context base_context) {
        // MultiDex.install runs after super.attachBaseContext because it needs the attached base
        // context.
        super.attachBaseContext(base_context);
        MultiDex.install(base_context);
    }

    @Override
    public boolean isAdsEnabled() {
        return true;
    }
}
