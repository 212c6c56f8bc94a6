/*
 * Binds one UserPoints record to a points-spent row showing the record name, its date with hours
 * and minutes, and the points value. attachHolder must run before bind.
 */
package com.gz.gynews.adapter;

import android.widget.TextView;

import com.gz.gynews.R;
import com.gz.gynews.model.UserPoints;

import java.text.SimpleDateFormat;

public class PointsUseHolder implements com.zalvatia.adapter.ItemBinder<UserPoints> {
	private static final SimpleDateFormat dateFormat = new SimpleDateFormat(
			"yyyy/MM/dd HH:mm");
	private TextView titleView;
	private TextView dateView;
	private TextView pointsView;

	@Override
	public int getLayoutId() {
		return R.layout.item_record_points_use;
	}

	@Override
	public void attachHolder(com.zalvatia.activity.contract.ListHeaderBuilder holder) {
		titleView = (TextView) holder.findView(R.id.tv_record_name);
		dateView = (TextView) holder.findView(R.id.tv_record_date);
		pointsView = (TextView) holder.findView(R.id.tv_record_point);
	}

	@Override
	public void bind(UserPoints model, int position) {
		titleView.setText(model.getRecordName());

		
		

		// getRecordDate must be non-null to be formatted; the "" concatenation below turns the
		// points value into text.
		dateView.setText(dateFormat.format(model.getRecordDate()));
		pointsView.setText(model.getRecordPoints() + "");
	}

}
