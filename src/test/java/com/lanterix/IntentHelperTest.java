/*
 * Checks how IntentHelper.buildOpenIntent turns a string into an Intent. Market links become
 * ACTION_VIEW and are pointed at the store package only once that package is installed. Bare
 * action names stay inside this app's package, and web links carry the URL as data. NEW_TASK is
 * expected whenever the context is the application, and no flags at all for an Activity.
 */
package com.lanterix;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;

import org.junit.Test;
import org.robolectric.Robolectric;

public class IntentHelperTest extends AppTestBase {
    @Test
    public void marketLinksGoToTheStoreAppWhenInstalled() {
        Intent intent = IntentHelper.buildOpenIntent(app, "market://details?id=com.test");
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertNull(intent.getPackage());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        shadowOf(app.getPackageManager()).installPackage(store);
        // The leading space is deliberate: the string must still be taken as a market link once
        // the store is installed.
        intent = IntentHelper.buildOpenIntent(app, " market://details?id=com.test");
        assertEquals("com.android.vending", intent.getPackage());
    }

    @Test
    public void actionNamesStayInThisApp() {
        Intent intent = IntentHelper.buildOpenIntent(app, "com.test.OPEN");
        assertEquals("com.test.OPEN", intent.getAction());
        assertEquals(app.getPackageName(), intent.getPackage());
        assertNull(intent.getData());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void webLinksAreViewedInANewTaskOnlyOutsideAnActivity() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        Intent intent = IntentHelper.buildOpenIntent(activity, "https://example.test/page");
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.test/page", intent.getDataString());
        // Exactly 0, not just a clear NEW_TASK bit, because an Activity can start another in its
        // own task.
        assertEquals(0, intent.getFlags());
        assertTrue((IntentHelper.buildOpenIntent(app, "https://example.test/page").getFlags()
                & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
