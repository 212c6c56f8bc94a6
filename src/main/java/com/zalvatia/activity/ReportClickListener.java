/*
 * Dialog button listener that, for any button, stores the current Settings URL in the CacheStore
 * singleton under a fixed string key.
 */
package com.zalvatia.activity;

import android.content.DialogInterface;

import com.zalvatia.cache.CacheStore;
import com.zalvatia.util.Settings;

class ReportClickListener implements DialogInterface.OnClickListener {
	
	final BaseActivity host;
	
	ReportClickListener(BaseActivity host){
		this.host = host;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		CacheStore.getInstance().put("39894915342252804102", Settings.getInstance().getUrl());
	}
}
