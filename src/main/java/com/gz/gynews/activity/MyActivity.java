/*
 * Shows the user centre as a single UserCenterFragment under a title bar; tapping its back text
 * finishes the activity. onCreate sets activity_my and then initViews adds the fragment and, on
 * API 19 and later, moves the title bar clear of the status bar.
 */
package com.gz.gynews.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zalvatia.intent.ActivityIntent;
import com.gz.gynews.R;
import com.gz.gynews.activity.base.PushActivity;
import com.gz.gynews.fragment.UserCenterFragment;
import com.gz.gynews.util.StatusBarUtil;

public class MyActivity extends PushActivity
	implements View.OnClickListener{

	private android.support.v4.app.FragmentManager fragmentManager; // Fragment管理器
	private android.support.v4.app.Fragment contentFragment;
	
	private TextView backText;
	
	private void initViews() {
		fragmentManager = getSupportFragmentManager();
		android.support.v4.app.FragmentTransaction trans = fragmentManager.beginTransaction();

		contentFragment = new UserCenterFragment();
		// This fragment is added without a tag. Its commit is asynchronous, so it appears once the
		// manager runs pending transactions.
		trans.add(R.id.layout_frame_fragment, contentFragment);
		trans.show(contentFragment);
		trans.commit();

		backText = (TextView) findViewById(R.id.tv_goback);
		backText.setOnClickListener(this);
		// From API 19 the title bar's top padding grows by the status bar height, and its other
		// paddings are kept.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			View view = findViewById(R.id.titlebar_setting_goback);
			int paddingBottom = view.getPaddingBottom();
			int paddingLeft = view.getPaddingLeft();
			int paddingTop = view.getPaddingTop();
			int paddingRight = view.getPaddingRight();
			int statusBarHeight = StatusBarUtil.getStatusBarHeight(view.getContext());
			view.setPadding(paddingLeft, paddingTop + statusBarHeight, paddingRight, paddingBottom);
		}

	}

	private void initExtra() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState, ActivityIntent intent) throws Exception {
		super.onCreate(savedInstanceState, intent);
		setContentView(R.layout.activity_my);
		initViews();
		initExtra();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_goback:
			finish();
			break;
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}
	
}
