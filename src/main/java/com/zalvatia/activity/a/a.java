package com.zalvatia.activity.a;

import android.content.Intent;

import com.zalvatia.activity.contract.ActivityRouter;

/**
 * An activity as the application and the tasks see it.
 */
public interface a extends ActivityRouter {

	/** Shows a short tip in the middle of the screen. */
	void d(String tip);

	void hideProgressDialog();

	void showError(String prefix, Throwable error);

	void startActivity(Intent intent);
}
