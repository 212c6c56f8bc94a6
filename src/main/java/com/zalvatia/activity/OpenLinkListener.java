/*
 * Dialog button listener that opens the URL held by Settings. It looks up the URL's MIME type
 * through IntentHelper and opens it with the host activity's context, whichever button was
 * pressed.
 */
package com.zalvatia.activity;

import android.content.DialogInterface;

import com.zalvatia.util.IntentHelper;
import com.zalvatia.util.Settings;

class OpenLinkListener implements DialogInterface.OnClickListener {
	
	final BaseActivity host;
	
	OpenLinkListener(BaseActivity host){
		this.host = host;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		String url = Settings.getInstance().getUrl();
		String mime = IntentHelper.getInstance().getMimeType(url);
		IntentHelper.open(host.getContext(), mime, url);
	}
	
}
