package com.unity3d.player.webimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

/**
 * Loads one bitmap on a worker thread and posts it to its ResultHandler's thread unless cancelled
 * first.
 */
public class ImageTask implements Runnable {

	private Context context;
	private BitmapSource source;
	
	private ResultHandler callback;
	private boolean cancelled = false;
	
	public ImageTask(Context context, BitmapSource source) {
		this.source = source;
		this.context = context;
	}
	
	@Override
	public void run() {
		if (source != null) {
			deliver(source.getBitmap(context));
			// Drops the context once the single load is done.
			this.context = null;
		}
	}
	
	public void setResultHandler(ResultHandler handler) {
		callback = handler;
	}
	
	public void cancel() {
		cancelled = true;
	}
	
	public void deliver(Bitmap bitmap) {
		// Cancellation is checked only here. A load already in progress still completes, and a
		// cancel after this check does not stop the posted message.
		if (callback != null && !cancelled) {
			callback.sendMessage(callback.obtainMessage(0, bitmap));
		}
	}

	/**
	 * Handles results on the thread whose Looper it was created with.
	 */
	public static class ResultHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			onBitmapReceived((Bitmap) msg.obj);
		}
		
		public void onBitmapReceived(Bitmap bitmap) { }
		
	} 
	
	public static abstract class Callback {
		
		/**
		 * This method is fired when an image fetch
		 * operation has finished. It is guaranteed to be
		 * evoked even in the event of an error.
		 * 
		 * @param bitmap The bitmap of the fetched image, null if operation fails.
		 */
		public void onLoaded(Bitmap bitmap) {
			onDone();
		}
		
		/**
		 * This method is guaranteed to be fired when an image operation has finished,
		 * regardless of status. Use it for cleaning up and managing UI.
		 */
		public abstract void onDone();
		
	}
	
}
