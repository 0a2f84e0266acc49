/*
 * Loads a device contact's photo by contact id through the contacts provider. Returns null when
 * the contact has no photo or any step throws.
 */
package com.unity3d.player.webimage;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.ContactsContract;

import java.io.InputStream;

public class ContactPhotoSource implements BitmapSource {
	
	private long contactId;
		
	public ContactPhotoSource(long contactId) {
		this.contactId = contactId;
	}

	@Override
	public Bitmap getBitmap(Context context) {

		Bitmap bitmap = null;
		
		ContentResolver resolver = context.getContentResolver();
		
		try {
			Uri uri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId);
			// The stream is closed automatically; a null stream means the contact has no photo.
			try (InputStream is = ContactsContract.Contacts.openContactPhotoInputStream(resolver, uri)) {
				if (is != null) {
					bitmap = BitmapFactory.decodeStream(is);
				}
			}

		} catch (Exception e) {
			// Errors are only printed, and the null bitmap is returned.
			e.printStackTrace();
		}
		
		return bitmap;
	}
	
}
