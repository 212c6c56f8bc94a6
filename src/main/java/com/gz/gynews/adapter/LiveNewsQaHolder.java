/*
 * Binds one LiveNewsQa entry to a row that holds two alternative layouts, each with its own
 * avatar, text, date and name views. attachHolder caches the views of both layouts. bind makes
 * exactly one layout visible, chosen by the role level, and fills only that layout's views.
 */
package com.gz.gynews.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gz.gynews.R;
import com.gz.gynews.model.LiveNewsQa;
import com.zalvatia.image.ImageLoader;

import java.text.SimpleDateFormat;

public class LiveNewsQaHolder implements com.zalvatia.adapter.ItemBinder<LiveNewsQa> {

	/**
	 * Shared by every instance; prints the date only, as year/month/day.
	 */
	private static final SimpleDateFormat dateFormat = new SimpleDateFormat(
			"yyyy/MM/dd");
	private TextView titleView;
	private TextView dateView;
	private TextView nameView;
	private TextView titleView2;
	private TextView dateView2;
	private TextView nameView2;
	private ImageView imageView;
	private ImageView imageView2;
	private LinearLayout layout1;
	private LinearLayout layout2;

	@Override
	public int getLayoutId() {
		return R.layout.item_fragment_ln_qa_list;
	}

	@Override
	public void attachHolder(com.zalvatia.activity.contract.ListHeaderBuilder holder) {
		imageView = (ImageView) holder.findView(R.id.listitem_news_img);
		titleView = (TextView) holder.findView(R.id.listitem_news_title1);
		dateView = (TextView) holder.findView(R.id.listitem_news_date);
		nameView = (TextView) holder.findView(R.id.tv_name);
		imageView2 = (ImageView) holder.findView(R.id.listitem_news_img2);
		titleView2 = (TextView) holder.findView(R.id.listitem_news_title2);
		dateView2 = (TextView) holder.findView(R.id.listitem_news_date2);
		nameView2 = (TextView) holder.findView(R.id.tv_name2);
		layout1 = (LinearLayout) holder.findView(R.id.listitem_news_layout);
		layout2 = (LinearLayout) holder
				.findView(R.id.listitem_news_layout2);
	}

	@Override
	public void bind(LiveNewsQa model, int position) {
		// A null role level or "1" uses layout1, and any other value, such as "2", uses layout2.
		// The other layout is hidden in each case so only one shows per row.
		if ((model.getRoleLevel() == null)
				|| model.getRoleLevel().equals("1")) {
			layout1.setVisibility(View.VISIBLE);
			layout2.setVisibility(View.GONE);
			// Both branches build the same avatar URL by appending a fixed query string; only the
			// target views differ.
			String url = model.getPicUrl()
					+ "?imageView2/1/w/120/h/120/q/100";

			ImageLoader.load(url, imageView);
			titleView.setText(model.getQaContent());

			// getQaDate must be non-null to be formatted.
			String date = dateFormat.format(model.getQaDate());
			dateView.setText(date);
			nameView.setText(model.getRoleName());
		} else {
			layout2.setVisibility(View.VISIBLE);
			layout1.setVisibility(View.GONE);

			String url = model.getPicUrl()
					+ "?imageView2/1/w/120/h/120/q/100";

			ImageLoader.load(url, imageView2);
			titleView2.setText(model.getQaContent());

			String date = dateFormat.format(model.getQaDate());
			dateView2.setText(date);
			nameView2.setText(model.getRoleName());

		}

	}

}
