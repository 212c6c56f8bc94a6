/*
 * Binds one Play item to an activity row showing the title and labeled time, location, organizer
 * and content. A join marker is shown only when isCanJoin is true, and a background is chosen by
 * row position. The backgrounds are PlayAdapter's static drawables, so a PlayAdapter must have
 * been constructed first.
 */
package com.gz.gynews.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gz.gynews.R;
import com.gz.gynews.model.Play;

import java.text.SimpleDateFormat;

public class PlayHolder implements com.zalvatia.adapter.ItemBinder<Play> {

	/**
	 * Shared by every instance; prints the date only, as year/month/day.
	 */
	private static final SimpleDateFormat dateFormat = new SimpleDateFormat(
			"yyyy/MM/dd");
	private TextView titleView;
	private TextView timeView;
	private TextView addressView;
	private TextView organizerView;
	private TextView contentView;
	private ImageView imageView;
	private LinearLayout backgroundLayout;
	/**
	 * Used only within a single bind call and recomputed from the position each time.
	 */
	private int colorIndex = 0;

	@Override
	public int getLayoutId() {
		return R.layout.item_activity_listview;
	}

	@Override
	public void attachHolder(com.zalvatia.activity.contract.ListHeaderBuilder holder) {
		imageView = (ImageView) holder.findView(R.id.imageView1);
		titleView = (TextView) holder.findView(R.id.textView1);
		timeView = (TextView) holder.findView(R.id.textView2);
		addressView = (TextView) holder.findView(R.id.textView3);
		organizerView = (TextView) holder.findView(R.id.textView4);
		contentView = (TextView) holder.findView(R.id.textView5);

		backgroundLayout = (LinearLayout) holder
				.findView(R.id.layout_item_bg);
	}

	@Override
	public void bind(Play model, int position) {
		titleView.setText(model.getPTitle());
		// getPTime must be non-null to be formatted.
		timeView.setText("会议时间：" + dateFormat.format(model.getPTime()));
		addressView.setText("会议地址：" + model.getPLocation());
		organizerView.setText("主办单位：" + model.getPDepartment());
		contentView.setText("会议内容：" + model.getPContent());

		if (model.isCanJoin()) {
			imageView.setVisibility(View.VISIBLE);
		} else {
			imageView.setVisibility(View.GONE);
		}

		// backgrounds cycle through three drawables
		if (position < 3) {
			// position % 3 gives the same value for positions below 3, so both branches agree. For
			// example, position 4 gives 1, which selects activityBg2.
			colorIndex = position;
		} else {
			colorIndex = position % 3;
		}

		// Index 0 maps to activityBg3 and index 2 to activityBg1, the reverse of the drawable
		// names. The default case is reached only by a negative position, such as -1.
		switch (colorIndex) {
		case 0:
			backgroundLayout.setBackgroundDrawable(PlayAdapter.activityBg3);
			break;
		case 1:
			backgroundLayout.setBackgroundDrawable(PlayAdapter.activityBg2);
			break;
		case 2:
			backgroundLayout.setBackgroundDrawable(PlayAdapter.activityBg1);
			break;
		default:
			backgroundLayout.setBackgroundDrawable(PlayAdapter.activityBg3);
			break;

		}

	}
}
