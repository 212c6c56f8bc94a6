/*
 * Fetches the server's app version in the background. Afterwards it shows MainActivity's version
 * popup, with the version name and update notes, when the server's version code is above the
 * installed MainActivity.versionCode.
 */
package com.gz.gynews.activity;

import android.os.Message;
import android.view.Gravity;

import com.gz.gynews.api.ServiceFactory;
import com.gz.gynews.model.AppVersion;
import com.zalvatia.task.BaseTask;

import java.lang.reflect.InvocationTargetException;

import org.json.JSONException;

class AppVersionCheckTask extends BaseTask
{
	/**
	 * Written by doInBackground and read by onPostExecute; it stays null if the request throws
	 * before assigning it.
	 */
	AppVersion appVersion = null;
	
	@Override
	protected void doInBackground(Message msg) throws IllegalAccessException, InstantiationException,
			InvocationTargetException, JSONException 
	{
		appVersion = ServiceFactory.getUserApi().getAppVersion();
	}
	
	@Override
	public boolean onPreExecute() {
		// Returns true without calling super.onPreExecute().
		return true;
	}

	@Override
	protected boolean onPostExecute(Message msg) 
	{
		// Nothing is shown until MainActivity's version fields are set; a versionCode of 0 counts
		// as unset.
		if ((appVersion == null)
				|| (MainActivity.versionName == null)
				|| (MainActivity.versionCode == 0))
		{
			return false;
		}
        try
        {
            // The code arrives as a string, so a non-numeric value throws and the catch below
            // drops it. A server "12" against an installed 11 opens the popup; "11" does not.
            int versionCode = Integer.parseInt(appVersion.getVersionCode());
            if (versionCode > MainActivity.versionCode) 
            {
            	MainActivity.versionPopup.showAtLocation(MainActivity.myIcon, Gravity.CENTER, 0, 0);
            	MainActivity.versionText.setText("版本信息：" + appVersion.getVersionName() + "\n" + appVersion.getUpdateContent());
            } 
            else if (!appVersion.getVersionName().equals(MainActivity.versionName))
            {
            }
        } catch(Exception exp) 
        {
        }
		return false;
	}

}
