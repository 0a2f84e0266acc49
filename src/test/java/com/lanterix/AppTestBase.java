package com.lanterix;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import com.nineoldandroids.animation.ValueAnimator;
import com.sun.net.httpserver.HttpServer;
import com.unity3d.player.UnityApplication;
import com.unity3d.player.db.DbHelper;
import com.unity3d.player.db.entity.AdEntity;
import com.unity3d.player.events.RequestStartupEvent;
import com.unity3d.player.events.ShowCrossEvent;
import com.unity3d.player.webimage.UrlBitmapSource;
import com.unity3d.player.webimage.UrlImageCache;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

/**
 * The app as Robolectric starts it (TestMainApplication), with a picture server on the loopback
 * address. Each test leaves the event bus, the image caches and the animations as it found them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /** Width of the pictures the server gives. */
    static final int PICTURE_WIDTH = 8;

    final UnityApplication app = (UnityApplication) RuntimeEnvironment.getApplication();
    private HttpServer server;

    @After
    public void resetShared() throws Exception {
        resetServer();
        System.clearProperty("lambda.dir");
        clear(EventBus.class, "defaultInstance");
        clear(UrlBitmapSource.class, "cache");
        clear(UrlImageCache.class, "cache");
        ValueAnimator.clearAllAnimations();
    }

    /** Stops the picture server; the next url() starts another. */
    void resetServer() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static void clear(Class<?> type, String field) throws Exception {
        Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }

    /** The menu, with its permission request taken off the started activities. */
    MiniMainActivity startMenu() {
        MiniMainActivity menu = Robolectric.buildActivity(MiniMainActivity.class).setup().get();
        shadowOf(menu).clearNextStartedActivities();
        return menu;
    }

    void grantPermissions() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper, giving background threads time, until the condition holds. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            idle(100);
            Thread.sleep(20);
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    static boolean logged(String tag, String text) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> l.msg.contains(text));
    }

    /** Records the events that the app's parts hand on to each other. */
    public static class Probe {
        final List<Object> events = new CopyOnWriteArrayList<>();

        @Subscribe
        public void onEvent(ShowCrossEvent event) {
            events.add(event);
        }

        @Subscribe
        public void onEvent(RequestStartupEvent event) {
            events.add(event);
        }
    }

    AdEntity saveAd(String name, int weight, int showTimes, boolean force, boolean ec) {
        AdEntity ad = new AdEntity(null, weight, name, "app", name, "", "market://details?id=com.test." + name,
                name, url(name + "_icon.png"), url(name + "_big.png"), "com.test." + name,
                0L, showTimes, force, ec, false);
        DbHelper.saveAd(app, ad);
        // As the remote config stores its ads: the pictures are fetched ahead of a show.
        UrlImageCache.prefetch(app, ad.getBigUrl());
        UrlImageCache.prefetch(app, ad.getIconUrl());
        return ad;
    }

    /**
     * A URL on the local picture server: pictures come as application/octet-stream, as an
     * Android server's stream would; a path starting with /missing gives 404.
     */
    String url(String path) {
        if (server == null) {
            try {
                server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
                server.createContext("/", exchange -> {
                    if (exchange.getRequestURI().getPath().startsWith("/missing")) {
                        exchange.sendResponseHeaders(404, -1);
                    } else {
                        byte[] png = png();
                        exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
                        exchange.sendResponseHeaders(200, png.length);
                        try (OutputStream out = exchange.getResponseBody()) {
                            out.write(png);
                        }
                    }
                    exchange.close();
                });
                server.start();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/" + path;
    }

    private static byte[] png() throws java.io.IOException {
        BufferedImage image = new BufferedImage(PICTURE_WIDTH, 6, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
