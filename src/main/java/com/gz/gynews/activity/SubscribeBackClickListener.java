package com.gz.gynews.activity;

import android.view.View;

/**
 * Makes a view click act like the system back key on the subscribe screen.
 */
class SubscribeBackClickListener implements View.OnClickListener {

	final SubscribeActivity activity;

	SubscribeBackClickListener(SubscribeActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		activity.onBackPressed();
	}
}
