/*
 * Fetches an image by URL into a BitmapCache unless it is already cached, downloading on the
 * calling thread. Failures are printed and leave the cache unchanged.
 */
package com.unity3d.player.webimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class UrlImageCache {
	private static BitmapCache cache;

	/**
	 * 预取缓存
	 */
	public static void prefetch(final Context context, final String url) {
		try {
			if (cache == null) {
				// The cache is built from the first context passed in; later contexts are not used
				// for it.
				cache = new BitmapCache(context);
			}
			if (url != null) {
				Bitmap bitmap = cache.get(url);
				// Only a cache miss triggers a download, so repeated prefetches of one URL fetch
				// it once.
				if (bitmap == null) {
					bitmap = download(url);

					if (bitmap != null) {
						cache.put(url, bitmap);
					}

				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}


	private static Bitmap download(String url) {

		Bitmap bitmap = null;
		try {
			URL aURL = new URL(url);
			URLConnection conn = aURL.openConnection();
			// Both timeouts are 30 seconds, longer than the 5 and 10 seconds UrlBitmapSource uses.
			conn.setConnectTimeout(30 * 1000);
			conn.setReadTimeout(30 * 1000);
			try (InputStream is = (InputStream) conn.getContent()) {
				bitmap = BitmapFactory.decodeStream(is);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;

	}

}
