/*
 * One-method contract for producing a bitmap from a Context.
 */
package com.unity3d.player.webimage;

import android.content.Context;
import android.graphics.Bitmap;

public interface BitmapSource {
	public Bitmap getBitmap(Context context);
}
