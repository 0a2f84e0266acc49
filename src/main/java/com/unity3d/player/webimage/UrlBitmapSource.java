package com.unity3d.player.webimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.unity3d.player.events.AnalyticsEvent;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import org.greenrobot.eventbus.EventBus;

public class UrlBitmapSource implements BitmapSource {
	
	/**
	 * Shared by all instances and created on first use with whichever context arrives first.
	 */
	private static BitmapCache cache;
	
	private String url;
	
	public UrlBitmapSource(String url) {
		this.url = url;
	}

	@Override
	public Bitmap getBitmap(Context context) {
		
		if(cache == null){
			cache = new BitmapCache(context);
		}
		
		Bitmap bitmap = null;
		if(url != null){
			// A cache hit skips the network. Only successful downloads are cached, so a failed URL
			// is tried again on the next call.
			bitmap = cache.get(url);
			if (bitmap == null) {
				bitmap = download(url);
				
				if (bitmap != null) {
					cache.put(url,bitmap);
				}
	
			}
		}

		return bitmap;
	}

	/**
	 * Returns the picture only when it is already cached. Otherwise getBitmap runs on a background
	 * thread, so that a later call finds it, and null is returned: the calling (UI) thread never
	 * waits on the network.
	 */
	public Bitmap getCachedBitmap(final Context context) {
		if (cache == null) {
			cache = new BitmapCache(context);
		}
		Bitmap bitmap = url == null ? null : cache.get(url);
		if (bitmap == null && url != null) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					getBitmap(context);
				}
			}).start();
		}
		return bitmap;
	}
		
	private Bitmap download(String url) {

		Bitmap bitmap = null;
		try {
			URL aURL = new URL(url);
			URLConnection conn = aURL.openConnection();
			// Allows 5 s to connect and 10 s per blocking read.
			conn.setConnectTimeout(5*1000);
			conn.setReadTimeout(10*1000);
			try (InputStream is = (InputStream) conn.getContent()) {
				bitmap = BitmapFactory.decodeStream(is);
			}
		} catch (Exception e) {
			// Failures are reported to analytics and yield null.
			EventBus.getDefault().post(new AnalyticsEvent("webimg_failed",""+url));
			e.printStackTrace();
		} 
		return bitmap;
		
	}
	
}
