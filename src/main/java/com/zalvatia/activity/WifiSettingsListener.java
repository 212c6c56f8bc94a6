/*
 * Dialog listener that makes the host activity start the system screen named by
 * ACTION_WIFI_SETTINGS.
 */
package com.zalvatia.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

/**
 * 点击时打开 WiFi 设置
 */
class WifiSettingsListener implements DialogInterface.OnClickListener {

	final BaseActivity host;
	
	WifiSettingsListener(BaseActivity host){
		this.host = host;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The dialog and button index are ignored, so every button starts the same screen.
		host.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
	}
}
