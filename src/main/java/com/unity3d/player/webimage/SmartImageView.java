package com.unity3d.player.webimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * SmartImageView extends {@link ImageView} and makes it easy to set images
 * by URL or contact, without having to worry about threads or such.
 * All operations are threaded, and images are fetched in background threads.
 * 
 */ 
public class SmartImageView extends ImageView {
	/**
	 * Shared by every instance: at most four loads run at once, and later ones wait in the queue.
	 */
	private static ExecutorService executor = Executors.newFixedThreadPool(4);
	
	/**
	 * Only the newest request may update this view; each new setImage call cancels the previous
	 * one.
	 */
	private ImageTask currentTask;
	
	public SmartImageView(Context context) {
		super(context);
	}
	
	public SmartImageView(Context context, AttributeSet attributes) {
		super(context, attributes);
	}
	
	public SmartImageView(Context context, AttributeSet attributes, int defaultStyle) {
		super(context, attributes, defaultStyle);
	}
	
	/**
	 * Set the URL of the image to display. 
	 * 
	 * @param url The URL to fetch the image from. 
	 */
	public void setImageUrl(String url) {
		setImage(new UrlBitmapSource(url));
	}
	
	/**
	 * Set the URL of the image to display. 
	 * 
	 * @param url The URL to fetch the image from. 
	 */
	public void setImageUrl(String url, final ImageTask.Callback callback) {
		setImage(new UrlBitmapSource(url), callback);
	}
	
	/**
	 * Set the URL of the image to be displayed, and a specific
	 * image to be used in the event that the requested image
	 * cannot be fetched.
	 * 
	 * @param url The URL to fetch the image from.
	 * @param fallbackResource The image to use in case of URL fetch error.
	 */
	public void setImageUrl(String url, final Integer fallbackResource) {
		
		// The two-argument setImage also uses the fallback as the loading image, so it appears at
		// once.
		setImage(new UrlBitmapSource(url), fallbackResource);
		
	}
	
	/**
	 * Set the URL of the image to be displayed, provide a specific resource to
	 * display on error, and provide a callback for when the image has been loaded.
	 * 
	 * @param url The URL to fetch the image from
	 * @param fallbackResource The image to use in case of URL fetch error
	 * @param callback The callback to be evoked when the image has been loaded
	 */
	public void setImageUrl(String url, final Integer fallbackResource, final ImageTask.Callback callback) {
		
		// The fallback also serves as the loading image here.
		setImage(new UrlBitmapSource(url), fallbackResource, callback);
		
	}
	
	/**
	 * Set the URL of the image to display, and set a resource to be used 
	 * in case of a fetch error; additionally, set a temporary resource to
	 * display while the image is loading.
	 * 
	 * @param url The URL to fetch the image from
	 * @param fallbackResource The image to use in case of URL fetch error
	 * @param loadingResource The image to use while the image is loading
	 */
	public void setImageUrl(String url, final Integer fallbackResource, final Integer loadingResource) {
		
		setImage(new UrlBitmapSource(url), fallbackResource, loadingResource);
		
	}
	
	/**
	 * Set the URL of the image to display, and set a resource to be used 
	 * in case of a fetch error; additionally, set a temporary resource to
	 * display while the image is loading. Also allows the caller to set a listener to
	 * receive a callback when the image has finished loading.
	 * 
	 * @param url The URL to fetch the image from
	 * @param fallbackResource The image to use in case of URL fetch error
	 * @param loadingResource The image to use while the image is loading
	 * @param callback The callback to be evoked when the image has been loaded
	 */
	public void setImageUrl(String url, final Integer fallbackResource, final Integer loadingResource, final ImageTask.Callback callback) {
		
		setImage(new UrlBitmapSource(url), fallbackResource, loadingResource, callback);
		
	}
	
	/**
	 * Set the image based on a contact from the device's contact list.
	 * 
	 * @param contactId The contact's unique identifier in the contact list.
	 */
	public void setImageContact(long contactId) {
		setImage(new ContactPhotoSource(contactId));
	}

	/**
	 * Set the image based on a contact from the device's contact list.
	 * Provide a resource to be used in the event that the contact's
	 * photo cannot be loaded.
	 * 
	 * @param contactId The contact's unique identifier in the contact list.
	 * @param fallbackResource The image to display when the contact's photo can't be loaded
	 */
	public void setImageContact(long contactId, final Integer fallbackResource) {
		setImage(new ContactPhotoSource(contactId), fallbackResource);
	}
	
	/**
	 * Set the image based on a contact from the device's contact list.
	 * Specify a resource to be used in the event of a load failure, and
	 * additionally specify a resource to be used while loading the image.
	 * 
	 * @param contactId The contact's unique identifier in the contact list.
	 * @param fallbackResource The image to display when the contact's photo can't be loaded
	 * @param loadingResource The image to display while the contact's photo is loading
	 */
	public void setImageContact(long contactId, final Integer fallbackResource, final Integer loadingResource) {
		setImage(new ContactPhotoSource(contactId), fallbackResource, loadingResource);
	} 
	
	/**
	 * Given a source of images (media URL, contact ID, etc.), set the image. These image
	 * sources are implemented using the {@link BitmapSource} interface, and users can
	 * specify custom bitmap sources.
	 * 
	 * @param source The source of the image bitmap
	 */
	public void setImage(BitmapSource source) {
		
		// With no resources, the current image stays until the new bitmap arrives, and stays
		// unchanged if loading fails.
		setImage(source, null, null, null);
		
	}

	/**
	 * Given a source of images (media URL, contact ID, etc.),
	 * set the image. These image sources are implemented
	 * using the {@link BitmapSource} interface, and the user
	 * can specify custom bitmap sources. Also set a listener
	 * to receive notification when the image has finished loading.
	 * 
	 * @param source The source of the image bitmap
	 * @param callback The listener to be called when the image has loaded
	 */
	public void setImage(BitmapSource source, final ImageTask.Callback callback) {
		
		setImage(source, null, null, callback);
		
	}
	
	/**
	 * Given a source of images (media URL, contact ID, etc.),
	 * set the image. These image sources are implemented
	 * using the {@link BitmapSource} interface, and the user
	 * can specify custom bitmap sources. Additionally, provide
	 * a resource to be displayed if the image cannot be loaded.
	 * 
	 * @param source The source of the image bitmap
	 * @param fallbackResource The image to display if the primary image can't be loaded
	 */
	public void setImage(BitmapSource source, final Integer fallbackResource) {
		
		// The fallback doubles as the loading image, so it shows right away and remains if the
		// load fails.
		setImage(source, fallbackResource, fallbackResource, null);
		
	}

	/**
	 * Given a source of images (media URL, contact ID, etc.),
	 * set the image. These image sources are implemented
	 * using the {@link BitmapSource} interface, and the user
	 * can specify custom bitmap sources. Also provide a resource
	 * to be displayed if the image cannot be loaded, and set a
	 * listener to receive a callback once the image has loaded.
	 * 
	 * @param source The source of the image bitmap
	 * @param fallbackResource The image to display if the primary image can't be loaded
	 * @param callback The listener to call when the image has loaded
	 */
	public void setImage(BitmapSource source, final Integer fallbackResource, final ImageTask.Callback callback) {
		
		// As above, the fallback is shown while loading and kept on failure.
		setImage(source, fallbackResource, fallbackResource, callback);
		
	}
	
	/**
	 * Given a source of images (media URL, contact ID, etc.),
	 * set the image. These image sources are implemented
	 * using the {@link BitmapSource} interface, and the user
	 * can specify custom bitmap sources. Additionally, provide
	 * a resource to be displayed if the image cannot be loaded.
	 * Also specify a resource to be displayed while the image
	 * is being loaded.
	 * 
	 * @param source The source of the image bitmap
	 * @param fallbackResource The image to display if the primary image can't be loaded
	 * @param loadingResource The image to display while the image is loading
	 */
	public void setImage(BitmapSource source, final Integer fallbackResource, final Integer loadingResource) {
		
		setImage(source, fallbackResource, loadingResource, null);
		
	}
	
	/**
	 * Given a source of images (media URL, contact ID, etc.),
	 * set the image. These image sources are implemented
	 * using the {@link BitmapSource} interface, and the user
	 * can specify custom bitmap sources. Additionally, provide
	 * a resource to be displayed if the image cannot be loaded.
	 * Also specify a resource to be displayed while the image
	 * is being loaded.
	 * 
	 * @param source The source of the image bitmap
	 * @param fallbackResource The image to display if the primary image can't be loaded
	 * @param loadingResource The image to display while the image is loading
	 * @param callback The listener to call when the image has loaded
	 */
	public void setImage(BitmapSource source, final Integer fallbackResource, final Integer loadingResource, final ImageTask.Callback callback) {
		
		// Set the image resource, if applicable.
		if (loadingResource != null) {
			// Set on the calling thread, so this must be the UI thread.
			setImageResource(loadingResource);
		}
		
		// Clean up any pending task
		if (currentTask != null) {
			// Cancelling only suppresses delivery; the old load may still run to completion in the
			// pool.
			currentTask.cancel();
			currentTask = null;
		}
		
		currentTask = new ImageTask(getContext(), source);
		
		// The handler is bound to the calling thread's Looper, so results arrive on this thread,
		// and the thread must have a Looper.
		currentTask.setResultHandler(new ImageTask.ResultHandler() {
			
			@Override
			public void onBitmapReceived(Bitmap bitmap) {
				// A null bitmap with no fallback leaves the current image unchanged.
				if (bitmap != null) {
					setImageBitmap(bitmap);
				} else if (fallbackResource != null) {
					setImageResource(fallbackResource);
				}
				
				// Runs on success and on failure, with null on failure; it never runs for a
				// cancelled task.
				if (callback != null) {
					callback.onLoaded(bitmap);
				}
			}
			
		});
		
		// Requests from many views share the pool and can finish in any order.
		executor.execute(currentTask);
		
	}
	
}
