/*
 * Shows one commodity passed under EXTRA_DATA. Its title, content, points and picture are filled
 * in at once, while a CommodityDetailsLoadTask is posted for further detail. The buy image opens
 * AddOrderActivity with the same commodity under the same key if a user is logged in, or the login
 * screen otherwise. onPause and onResume forward to JPush and log anything it throws instead of
 * rethrowing.
 */
package com.gz.gynews.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.gz.gynews.R;
import com.gz.gynews.activity.base.PushActivity;
import com.gz.gynews.application.MyApplication;
import com.gz.gynews.model.Commodities;
import com.gz.gynews.model.CommoditiesDetail;
import com.gz.gynews.model.User;
import com.gz.gynews.ui.SettingTitleBar;
import com.zalvatia.application.AfCrashHandler;
import com.zalvatia.image.ImageLoader;

public class CommoditiesDetailsActivity extends PushActivity implements
		View.OnClickListener {

	private ImageView screenView;

	private ImageView buyButton;

	private TextView titleView;

	private TextView descriptionView;

	TextView pointsView;

	Commodities commodity;

	/** 标题栏 */
	private SettingTitleBar titleBar = null;

	LinearLayout detailLayout;

	CommoditiesDetail commodityDetail;

	private void initViews() {
		screenView = (ImageView) findViewById(R.id.img_screen);
		buyButton = (ImageView) findViewById(R.id.imageView1);
		detailLayout = (LinearLayout) findViewById(R.id.layout_detail);
		titleView = (TextView) findViewById(R.id.textView1);
		descriptionView = (TextView) findViewById(R.id.textView2);
		pointsView = (TextView) findViewById(R.id.textView3);

		buyButton.setOnClickListener(this);

		titleBar = new SettingTitleBar(this);
		titleBar.setTitle("详情");
	}

	private void initData() {

		// Posted first, but the fields below are filled from the passed-in commodity without
		// waiting for the task.
		this.postTask(new CommodityDetailsLoadTask(this));

		// A null title or content is shown as empty text rather than passed to setText.
		titleView
				.setText(commodity.getCTitle() == null ? "" : commodity
						.getCTitle());
		descriptionView
				.setText(commodity.getCContent() == null ? "" : commodity
						.getCContent());
		// Shows the point count followed by the 积分 suffix, e.g. 200 becomes 200积分.
		pointsView.setText(commodity.getCPoints() + "积分");
		ImageLoader.load(commodity.getPicUrl(),
				screenView);
	}

	@Override
	protected void onCreate(Bundle bundle, com.zalvatia.intent.ActivityIntent intent)
			throws Exception {
		super.onCreate(bundle, intent);

		this.setContentView(R.layout.activity_com_detail);
		initViews();
		// commodity must be set before initData, which reads it right away.
		commodity = intent.get("EXTRA_DATA", Commodities.class);
		initData();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageView1:// 立即兑换
			User user = MyApplication.getInstance().getLoginUser();
			if (user != null) {
				com.zalvatia.intent.ActivityIntent intent = new com.zalvatia.intent.ActivityIntent(this,
						AddOrderActivity.class);
				// AddOrderActivity reads the commodity back under this same EXTRA_DATA key.
				intent.put("EXTRA_DATA", commodity);
				this.startActivity(intent);
			} else {
				this.openActivity(UserLoginActivity.class);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Throwable is caught so any failure inside the push library is logged through
		// AfCrashHandler.warn instead of ending the activity.
		try {
			JPushInterface.onPause(this);
		} catch (Throwable e) {
			AfCrashHandler.warn(e,"IndexMainActivity.JPushInterface.onPause");
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			JPushInterface.onResume(this);
		} catch (Throwable e) {
			AfCrashHandler.warn(e,"IndexMainActivity.JPushInterface.onResume");
		}
	}
}
