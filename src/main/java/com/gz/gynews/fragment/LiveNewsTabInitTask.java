/*
 * Runs LiveNewsTabFragment's pager setup inside a task's pre-execute step, so it happens when the
 * tab fragment posts the task.
 */
package com.gz.gynews.fragment;

import android.os.Message;
import com.zalvatia.task.BaseTask;

/**
 * Loads nothing itself; its effect is calling initPager from the onPreExecute() hook.
 */
class LiveNewsTabInitTask extends BaseTask {
	final LiveNewsTabFragment tabFragment;
	private boolean append = false;
	private boolean enabled = true;

	public LiveNewsTabInitTask(LiveNewsTabFragment fragment, boolean pend) {
		tabFragment = fragment;
		append = pend;
	}

	@Override
	protected void doInBackground(Message msg) {

	}

	@Override
	public boolean onPreExecute() {
		tabFragment.initPager();
		return super.onPreExecute();
	}

	@Override
	protected boolean onPostExecute(Message msg) {
		// After the empty background step there is nothing to update.
		return false;
	}
}
