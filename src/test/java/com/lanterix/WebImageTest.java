/*
 * Checks the web image classes against a local test server. UrlBitmapSource downloads a URL once
 * and then serves it from the cache, and UrlImageCache.prefetch stores a picture that BitmapCache
 * then reads. A failed download gives null and sends a webimg_failed event. SmartImageView shows a
 * loading drawable first, then the picture or a fallback, and reports through its callback. Native
 * graphics mode makes decoded bitmaps have real widths to compare with PICTURE_WIDTH.
 */
package com.lanterix;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.unity3d.player.webimage.BitmapCache;
import com.unity3d.player.webimage.ImageTask;
import com.unity3d.player.webimage.SmartImageView;
import com.unity3d.player.webimage.UrlBitmapSource;
import com.unity3d.player.webimage.UrlImageCache;

import mcpe.minecraft.minicraft.microcraft.steve.alex.micro.big.city.craft.R;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WebImageTest extends AppTestBase {
    /**
     * Filled from the callback as loads finish, so tests poll it with waitFor instead of reading
     * it right after the call.
     */
    private final List<Bitmap> loaded = new ArrayList<>();
    private final ImageTask.Callback callback = new ImageTask.Callback() {
        @Override
        public void onLoaded(Bitmap bitmap) {
            loaded.add(bitmap);
            super.onLoaded(bitmap);
        }

        @Override
        public void onDone() {
        }
    };

    @Test
    public void urlPictureIsDownloadedOnceThenComesFromTheCache() {
        String url = url("pic.png");
        assertEquals(PICTURE_WIDTH, new UrlBitmapSource(url).getBitmap(app).getWidth());
        url("other.png");
        resetServer();
        // Once the server has been reset, a picture for the same URL can only have come from the
        // cache.
        assertNotNull(new UrlBitmapSource(url).getBitmap(app));
    }

    @Test
    public void prefetchKeepsThePictureOnDisk() {
        String url = url("pic.png");
        UrlImageCache.prefetch(app, url);
        assertEquals(PICTURE_WIDTH, new BitmapCache(app).get(url).getWidth());
        // A URL that was never prefetched gives null; get does not download.
        assertNull(new BitmapCache(app).get(url("never.png")));
    }

    @Test
    public void failedDownloadGivesNothingAndIsReported() {
        assertNull(new UrlBitmapSource(url("missing.png")).getBitmap(app));
        assertTrue(logged("pinpoint", "submit webimg_failed {value=" + url("missing.png") + "}"));
        UrlImageCache.prefetch(app, url("missing.png"));
        // A failed prefetch leaves nothing on disk.
        assertNull(new BitmapCache(app).get(url("missing.png")));
    }

    @Test
    public void smartImageViewShowsLoadingThenThePictureAndCallsBack() throws Exception {
        SmartImageView view = new SmartImageView(app);
        // Fallback first, loading drawable second; gift must show at once, before the download
        // ends.
        view.setImageUrl(url("pic.png"), R.drawable.btn_close, R.drawable.gift, callback);
        assertEquals(R.drawable.gift, resourceOf(view));
        waitFor(() -> !loaded.isEmpty());
        assertEquals(PICTURE_WIDTH, loaded.get(0).getWidth());
        assertTrue(view.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void smartImageViewFallsBackForAMissingPictureOrContactPhoto() throws Exception {
        SmartImageView view = new SmartImageView(app);
        view.setImageUrl(url("missing.png"), R.drawable.btn_close, callback);
        waitFor(() -> !loaded.isEmpty());
        // A failed load still calls back, with null, and the fallback is shown.
        assertNull(loaded.get(0));
        assertEquals(R.drawable.btn_close, resourceOf(view));

        SmartImageView contact = new SmartImageView(app);
        contact.setImageContact(42, R.drawable.gift, R.drawable.btn_exit);
        // No photo is found for contact 42, so the first resource, the fallback, ends up shown.
        waitFor(() -> resourceOf(contact) == R.drawable.gift);
    }

    private static int resourceOf(SmartImageView view) {
        // Robolectric's drawable shadow keeps the resource id a drawable was made from, which is
        // what the tests compare.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }
}
