/*
 * Screen contract joining Lifecycle and ActivityView with subtitle, toast, navigation and Activity
 * access.
 */
package com.zalvatia.activity.contract;

import android.app.Activity;

public interface ActivityRouter extends Lifecycle, ActivityView {
	void showSubtitle(String subtitle);
	void showToast(String message);
	void openActivity(Class<? extends ActivityCore> activity);

	Activity getActivity();
	boolean isFinished();
}
