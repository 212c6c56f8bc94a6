package com.zalvatia.m;

import android.os.Message;

/**
 * A task with background work only: nothing is handed back to the UI thread.
 */
public abstract class m extends i {

	@Override
	void done(Message msg) {
	}
}
