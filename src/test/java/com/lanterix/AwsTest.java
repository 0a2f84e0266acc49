/*
 * Tests the remote-config path end to end. The answer helper writes a canned JSON reply for a
 * named function into a temporary folder and points the lambda.dir system property at it. Starting
 * the menu then makes the request, and the tests check what reaches the database, the disk bitmap
 * cache, the moneyFirst flag and the RequestStartupEvent. Two further tests check analytics
 * logging and the push token that reaches the notification client. The base class clears
 * lambda.dir after each test.
 */
package com.lanterix;

import static org.junit.Assert.*;

import android.content.pm.ApplicationInfo;

import com.google.android.gms.iid.InstanceID;
import com.unity3d.player.aws.PinpointHolder;
import com.unity3d.player.db.DbHelper;
import com.unity3d.player.db.entity.AdEntity;
import com.unity3d.player.events.AnalyticsEvent;
import com.unity3d.player.events.RequestStartupEvent;
import com.unity3d.player.webimage.BitmapCache;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class AwsTest extends AppTestBase {
    @Rule
    public TemporaryFolder lambda = new TemporaryFolder();

    @Test
    public void remoteConfigStoresAdsAndPicturesAndReachesTheMenu() throws Exception {
        // One ad with weight 3 and isEc true; its picture URLs point at the local server so that
        // they can really be fetched and cached.
        answer("GbaReq", "{\"moneyFirst\": true, \"moreUrl\": \"https://more.test/\", \"ads\": ["
                + "{\"adId\": \"a1\", \"adWeight\": 3, \"appName\": \"First\", \"adUrl\": \"https://a1.test/\","
                + " \"iconUrl\": \"" + url("a1_icon.png") + "\", \"bigUrl\": \"" + url("a1_big.png") + "\","
                + " \"packName\": \"com.test.a1\", \"isEc\": true}]}");
        MiniMainActivity menu = startMenu();
        // The menu's moneyFirst turns true only once the answer's moneyFirst: true has reached it,
        // so this wait also covers the storing steps.
        waitFor(() -> menu.moneyFirst);

        AdEntity ad = DbHelper.findAd(app, "a1");
        assertEquals("First", ad.getAppName());
        assertEquals(Integer.valueOf(3), ad.getAdWeight());
        // The JSON gives no show count and no force or clicked flag, so a new ad starts at 0 shows
        // with both flags false.
        assertEquals(Integer.valueOf(0), ad.getShowTimes());
        assertTrue(ad.getIsEc());
        assertFalse(ad.getIsForce() || ad.getIsClicked());
        // A fresh cache instance has an empty memory map, so these reads succeed only if the PNG
        // files were written to disk.
        BitmapCache onDisk = new BitmapCache(app);
        assertNotNull(onDisk.get(ad.getBigUrl()));
        assertNotNull(onDisk.get(ad.getIconUrl()));
        assertNotNull(DbHelper.findConfig(app, "https://more.test/"));
    }

    @Test
    public void debugBuildAsksTheDebugFunctionAndUpdatesKnownAds() throws Exception {
        // Marks the app debuggable so that the request goes to GbaReqDebug; only that function's
        // file holds an answer here.
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        saveAd("a1", 1, 2, false, false);
        // The answer names the already saved a1 and gives only a new weight.
        answer("GbaReqDebug", "{\"ads\": [{\"adId\": \"a1\", \"adWeight\": 5}]}");
        Probe probe = startAndWaitForStartup();

        assertEquals(1, DbHelper.loadAds(app).size());
        AdEntity ad = DbHelper.findAd(app, "a1");
        // Weight 5 replaces the saved 1, while showTimes 2 from the saved row survives and no
        // second row is added.
        assertEquals(Integer.valueOf(5), ad.getAdWeight());
        assertEquals(Integer.valueOf(2), ad.getShowTimes());
        // This answer has no moneyFirst key, so the event carries false.
        assertFalse(((RequestStartupEvent) probe.events.get(0)).isMoneyFirst);
    }

    @Test
    public void withoutAnAnswerTheMenuIsStillToldToGoOn() throws Exception {
        // lambda.dir is not set yet, so there is no answer at all, and the menu still gets its
        // event.
        Probe probe = startAndWaitForStartup();
        assertFalse(((RequestStartupEvent) probe.events.get(0)).isMoneyFirst);
        assertTrue(DbHelper.loadAds(app).isEmpty());

        // A reply that is not JSON is handled like no answer: the event still comes, with false.
        answer("GbaReq", "not json");
        probe = startAndWaitForStartup();
        assertFalse(((RequestStartupEvent) probe.events.get(0)).isMoneyFirst);
    }

    @Test
    public void analyticsEventIsRecordedInASessionAndSubmitted() {
        // Posted straight to the bus without starting any activity; the pinpoint log tag must show
        // a session and then the submit with the value 7.
        EventBus.getDefault().post(new AnalyticsEvent("level", "7"));
        assertTrue(logged("pinpoint", "session "));
        assertTrue(logged("pinpoint", "submit level {value=7} session "));
    }

    @Test
    public void pushTokenReachesTheNotificationClient() throws Exception {
        startMenu();
        // The token is set some time after the start, so the test polls for it instead of reading
        // it at once.
        waitFor(() -> PinpointHolder.getInstance().getPinpointManager().getNotificationClient().getDeviceToken() != null);
        assertEquals(InstanceID.getInstance(app).getToken(app.getGcmSenderId(), "GCM"),
                PinpointHolder.getInstance().getPinpointManager().getNotificationClient().getDeviceToken());
    }

    private void answer(String function, String json) throws Exception {
        // The file name is the function name plus .json, inside the per-test folder from the
        // TemporaryFolder rule.
        Files.write(new File(lambda.getRoot(), function + ".json").toPath(), json.getBytes(StandardCharsets.UTF_8));
        System.setProperty("lambda.dir", lambda.getRoot().getPath());
    }

    private Probe startAndWaitForStartup() throws Exception {
        Probe probe = new Probe();
        // Registered before the start so that the first RequestStartupEvent is not missed.
        EventBus.getDefault().register(probe);
        startMenu();
        waitFor(() -> !probe.events.isEmpty());
        EventBus.getDefault().unregister(probe);
        return probe;
    }
}
