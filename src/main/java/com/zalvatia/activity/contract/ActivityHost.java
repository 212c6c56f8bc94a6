/*
 * What the application and tasks can ask of any screen.
 */
package com.zalvatia.activity.contract;

import android.content.Intent;

/**
 * An activity as the application and the tasks see it.
 */
public interface ActivityHost extends ActivityRouter {

	/** Shows a short tip in the middle of the screen. */
	void showTip(String tip);

	void hideProgressDialog();

	void showError(String prefix, Throwable error);

	/**
	 * Matches Activity.startActivity, so every activity already has it.
	 */
	void startActivity(Intent intent);
}
