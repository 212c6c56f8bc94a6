/*
 * Looks up a MIME type from an address's extension through Android's MimeTypeMap, and starts an
 * ACTION_VIEW activity for an address and type; getMimeType needs the shared instance, while open
 * is static.
 */
package com.zalvatia.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

/**
 * Opens an address with the app that handles its type.
 */
public class IntentHelper {

	private static final IntentHelper INSTANCE = new IntentHelper();

	public static IntentHelper getInstance() {
		return INSTANCE;
	}

	/** The MIME type for the address's file extension, or null. */
	public String getMimeType(String url) {
		String extension = MimeTypeMap.getFileExtensionFromUrl(url);
		return extension == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
	}

	public static void open(Context context, String mime, String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.parse(url), mime);
		// Starting an activity from a context that is not an Activity, such as the application,
		// requires FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
		if (!(context instanceof Activity)) {
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		// With no app to handle the type, ActivityNotFoundException reaches the caller.
		context.startActivity(intent);
	}
}
