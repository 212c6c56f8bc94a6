/*
 * TimerTask that, on its timer's thread, reports the stored error to AfCrashHandler, tagged with
 * the host's tag name plus ".onCreate".
 */
package com.zalvatia.activity.contract;

import com.zalvatia.application.AfCrashHandler;

import java.util.TimerTask;

class CrashLogTask extends TimerTask {
	final ActivityCore host;
	final Throwable error;
	CrashLogTask(ActivityCore host,Throwable error){
		this.host = host;
		this.error = error;
	}
	
	public void run() {
		String tag = host.getTagName();
		AfCrashHandler.error(error, tag + ".onCreate");
	}

}
