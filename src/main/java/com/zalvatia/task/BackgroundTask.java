/*
 * A BaseTask whose done() does nothing, so onPostExecute never runs for it.
 */
package com.zalvatia.task;

import android.os.Message;

/**
 * A task with background work only: nothing is handed back to the UI thread.
 */
public abstract class BackgroundTask extends BaseTask {

	@Override
	void done(Message msg) {
	}
}
