/*
 * Builds and starts intents for sharing text and for opening store pages, URLs or this app's own
 * actions. openStore adds the package name to the store URL prefix and passes the result to
 * buildOpenIntent. buildOpenIntent chooses one of three intent shapes from the form of the URL,
 * and uses findPackage to check whether the market package is installed. The share and view paths
 * add FLAG_ACTIVITY_NEW_TASK only when the context is not an Activity, because starting an
 * activity from any other context needs a new task.
 */
package com.lanterix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

public class IntentHelper {
    public static String storeUrlPrefix = "https://play.google.com/store/apps/details?id=";

    public static void share(Context context, String link) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, "Share");
        intent.putExtra(Intent.EXTRA_TEXT, link);
        // An application or service context cannot start an activity without the new-task flag.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(Intent.createChooser(intent, "Share With"));
    }

    /**
     * Any exception from openStore is swallowed, for example when no app can handle the URL.
     */
    public static void openStoreSafely(Context context, String packName) {
        try {
            openStore(context, packName);
        } catch (Exception ignored) {
        }
    }

    public static void openStore(Context context, String packName) {
        context.startActivity(buildOpenIntent(context, storeUrlPrefix + packName));
    }

    /**
     * Returns null instead of throwing when the package is not installed. Flags 0 ask for no extra
     * package details.
     */
    public static PackageInfo findPackage(Context context, String packName) {
        try {
            return context.getPackageManager().getPackageInfo(packName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Intent buildOpenIntent(Context context, String url) {
        Intent intent = new Intent();
        // Only the scheme check uses the trimmed text. Uri.parse still gets the untrimmed url.
        if (url.trim().startsWith("market://")) {
            String marketPack = "com.android.vending";
            PackageInfo pi = findPackage(context, marketPack);
            // If the store package is missing, setPackage is skipped so that any app that handles
            // market URIs can resolve the intent.
            if (pi != null) {
                intent.setPackage(marketPack);
            }
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            if (!(context instanceof Activity)) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
        } else if (url.indexOf("/") < 0) {
            intent.setAction(url);
            intent.setPackage(context.getPackageName());
            intent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            if (!(context instanceof Activity)) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
        }
        return intent;
    }
}
