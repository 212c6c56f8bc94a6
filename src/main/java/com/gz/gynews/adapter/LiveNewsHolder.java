/*
 * Binds one LiveNews item to a row showing a topic, an optional home picture, the publish time and
 * a live or ended marker. attachHolder caches the views and bind fills them. The marker is chosen
 * by comparing the publish date with the current time at the moment of binding.
 */
package com.gz.gynews.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gz.gynews.R;
import com.gz.gynews.model.LiveNews;
import com.zalvatia.image.ImageLoader;
import com.zalvatia.util.StringUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class LiveNewsHolder implements com.zalvatia.adapter.ItemBinder<LiveNews> {
	/**
	 * Month and day are not zero-padded here, while hours and minutes are.
	 */
	private static final SimpleDateFormat dateFormat = new SimpleDateFormat(
			"y-M-d HH:mm");
	private TextView titleView;
	private ImageView imageView;
	private TextView dateView;
	private ImageView liveIcon;
	private ImageView offIcon;

	@Override
	public int getLayoutId() {
		return R.layout.item_fragment_live_news_list;
	}

	@Override
	public void attachHolder(com.zalvatia.activity.contract.ListHeaderBuilder holder) {
		titleView = (TextView) holder.findView(R.id.listitem_news_title1);
		imageView = (ImageView) holder.findView(R.id.listitem_livenews_img);
		dateView = (TextView) holder.findView(R.id.listitem_news_date);
		liveIcon = (ImageView) holder.findView(R.id.img_live);
		offIcon = (ImageView) holder.findView(R.id.img_live_off);
	}

	@Override
	public void bind(LiveNews model, int position) {
		titleView.setText(model.getLnTopic());
		if (StringUtil.hasText(model.getLnHomePicUrl())) {

			imageView.setVisibility(View.VISIBLE);
			// A fixed query string is appended to the home picture URL before it is loaded.
			String url = model.getLnHomePicUrl()+"?imageView2/1/q/100";
			ImageLoader.load(url, imageView);
		}else{
			imageView.setVisibility(View.GONE);
		}
		// A publish time at or after now counts as live and shows liveIcon, and an earlier one
		// shows offIcon. getPubishDate must be non-null.
		final Date now = new Date();
		if (model.getPubishDate().getTime() >= now.getTime()) {
			liveIcon.setVisibility(View.VISIBLE);
			offIcon.setVisibility(View.GONE);
		} else {
			liveIcon.setVisibility(View.GONE);
			offIcon.setVisibility(View.VISIBLE);
		}
		String date = dateFormat.format(model.getPubishDate());
		dateView.setText(date);

	}

}
