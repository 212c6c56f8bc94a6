/*
 * Builds the settings screen. It wires every row to one click handler, sets the push checkbox from
 * AppSettings, shows the formatted cache size and hides the logout row when nobody is logged in.
 * Clicks log the user out, toggle push, or post a ClearCacheTask, which calls back into
 * showProgressDialog, hideProgressDialog, showToast and refreshCacheSize. The suggest, update and
 * font rows get listeners but take no action.
 */
package com.gz.gynews.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zalvatia.cache.AppPaths;
import com.zalvatia.intent.ActivityIntent;
import com.zalvatia.util.text.SizeFormatter;
import com.gz.gynews.R;
import com.gz.gynews.activity.base.PushActivity;
import com.gz.gynews.application.AppSettings;
import com.gz.gynews.application.MyApplication;
import com.gz.gynews.ui.SettingTitleBar;

public class SettingActivity extends PushActivity implements OnClickListener {

	private View suggestItem;
	private View updateItem;
	private View cacheItem;
	private View fontItem;
	private View pushItem;
	private View logoutItem;

	private CheckBox pushCheckBox;

	/**
	 * Holds the last size read by refreshCacheSize; onClick uses it to skip clearing when the size
	 * is zero or less.
	 */
	private int cacheSize;
	private TextView cacheSizeText;

	private SettingTitleBar titleBar;

	@Override
	protected void onCreate(Bundle savedInstanceState, ActivityIntent intent)
			throws Exception {
		super.onCreate(savedInstanceState, intent);
		setContentView(R.layout.activity_setting);

		suggestItem = findViewById(R.id.setting_item_suggest);
		updateItem = findViewById(R.id.setting_item_update);
		cacheItem = findViewById(R.id.setting_item_cache);
		fontItem = findViewById(R.id.setting_item_font);
		pushItem = findViewById(R.id.setting_item_push);
		pushCheckBox = (CheckBox) findView(R.id.setting_item_push_cb);
		logoutItem = findViewById(R.id.setting_logout);
		cacheSizeText = (TextView) findView(R.id.setting_cache_text);

		titleBar = new SettingTitleBar(this);
		titleBar.setTitle("个人设置");

		cacheItem.setOnClickListener(this);
		suggestItem.setOnClickListener(this);
		updateItem.setOnClickListener(this);
		fontItem.setOnClickListener(this);
		pushItem.setOnClickListener(this);
		pushCheckBox.setOnClickListener(this);
		logoutItem.setOnClickListener(this);

		pushCheckBox.setChecked(AppSettings.getInstance().isPushEnabled());

		refreshCacheSize();

		if (MyApplication.getInstance().getLoginUser() == null) {
			logoutItem.setVisibility(View.GONE);
		} else {
			logoutItem.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Called from onCreate and, after a clear, from ClearCacheTask. The field and the label are
	 * updated together, so the click check and the displayed size agree.
	 */
	final void refreshCacheSize() {
		cacheSize = AppPaths.getInstance().getCacheSize();
		String sizeText = SizeFormatter.format(cacheSize);
		cacheSizeText.setText(sizeText);
	}

	@Override
	public void onClick(View v) {
		if (v == logoutItem) {
			MyApplication.getInstance().setUser(null);
			// The row is hidden at once rather than waiting for the screen to be rebuilt, so
			// logout can't be tapped twice.
			logoutItem.setVisibility(View.GONE);
			showToast("退出成功");

		} else if (v == suggestItem) {
			// no action

		} else if (v == updateItem) {
			// no action

		} else if (v == pushItem) {
			// A tap on the row flips the box in code and then saves the new state. A tap on the
			// box itself has already flipped it, so that branch only saves.
			pushCheckBox.setChecked(!pushCheckBox.isChecked());
			AppSettings.getInstance().setPushEnabled(pushCheckBox.isChecked());

		} else if (v == pushCheckBox) {
			AppSettings.getInstance().setPushEnabled(pushCheckBox.isChecked());

		} else if (v == fontItem) {
			// no action

		} else if (v == cacheItem) {
			if (cacheSize > 0) {
				postTask(new ClearCacheTask(this, 0));
			}
		}
	}

}
