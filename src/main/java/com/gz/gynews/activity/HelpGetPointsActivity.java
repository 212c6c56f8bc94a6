/*
 * Static help page about points: onCreate sets the layout, titles the settings bar, paints the
 * bar's layout an opaque color, and makes the imageView1 image finish the activity.
 */
package com.gz.gynews.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.gz.gynews.R;
import com.gz.gynews.activity.base.PushActivity;
import com.gz.gynews.ui.SettingTitleBar;

public class HelpGetPointsActivity extends PushActivity implements
		View.OnClickListener {

	/** 返回 */
	private ImageView backButton;

	/** 标题栏 */
	private SettingTitleBar titleBar = null;

	private FrameLayout titleBarLayout;

	private void initViews() {
		
		titleBar = new SettingTitleBar(this);
		titleBar.setTitle("我的积分");
		
		titleBarLayout = (FrameLayout) findViewById(R.id.titlebar_setting_layout);
		// The leading 0xFF alpha byte makes this ARGB color fully opaque.
		titleBarLayout.setBackgroundColor(0xFFECBC4E);
		backButton = (ImageView) findViewById(R.id.imageView1);
		
		backButton.setOnClickListener(this);


	}

	private void initData() {

	}

	@Override
	protected void onCreate(Bundle bundle, com.zalvatia.intent.ActivityIntent intent)
			throws Exception {
		super.onCreate(bundle, intent);

		this.setContentView(R.layout.activity_help_points_page);
		initViews();
		initData();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageView1:// 返回键
			this.finish();
			break;
		default:
			break;
		}
	}
}
