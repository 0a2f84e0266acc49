package com.unity3d.player.webimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

/**
 * Bitmaps by URL, in memory and as PNG files in the app's cache folder, so a prefetched picture
 * outlives the process.
 */
public class BitmapCache {
	private final Map<String, Bitmap> memory = new HashMap<>();
	private final File dir;

	public BitmapCache(Context context) {
		dir = new File(context.getCacheDir(), "webimage");
		dir.mkdirs();
	}

	/**
	 * Returns null when the picture is neither in memory nor on disk.
	 */
	public synchronized Bitmap get(String url) {
		Bitmap bitmap = memory.get(url);
		if (bitmap == null) {
			File file = fileFor(url);
			if (file.exists()) {
				bitmap = BitmapFactory.decodeFile(file.getPath());
				if (bitmap != null) {
					memory.put(url, bitmap);
				}
			}
		}
		return bitmap;
	}

	/**
	 * A failed write only leaves the picture out of the disk copy.
	 */
	public synchronized void put(String url, Bitmap bitmap) {
		memory.put(url, bitmap);
		try (OutputStream out = new FileOutputStream(fileFor(url))) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private File fileFor(String url) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes(StandardCharsets.UTF_8));
			return new File(dir, String.format("%032x", new BigInteger(1, digest)));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
