/*
 * Binds one LiveNewsContent entry to a row showing an avatar, an optional screenshot with a play
 * icon, the text, a timestamp and a role name. attachHolder caches the views; bind then sets all
 * of them for each item.
 */
package com.gz.gynews.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gz.gynews.R;
import com.gz.gynews.model.LiveNewsContent;
import com.zalvatia.image.ImageLoader;

import java.text.SimpleDateFormat;

public class LiveNewsContentHolder implements com.zalvatia.adapter.ItemBinder<LiveNewsContent> {

	/**
	 * Shared by every instance of this holder; prints a zero-padded year-month-day followed by
	 * hour:minute.
	 */
	private static final SimpleDateFormat dateFormat = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm");
	private TextView nameView;
	private TextView dateView;
	private TextView titleView;
	private ImageView imageView;
	private ImageView screenView;
	private ImageView playIcon;

	@Override
	public int getLayoutId() {
		return R.layout.item_fragment_ln_content_list;
	}

	@Override
	public void attachHolder(com.zalvatia.activity.contract.ListHeaderBuilder holder) {
		imageView = (ImageView) holder.findView(R.id.listitem_news_img);
		titleView = (TextView) holder.findView(R.id.listitem_news_title1);
		dateView = (TextView) holder.findView(R.id.listitem_news_date);
		nameView = (TextView) holder.findView(R.id.textView1);
		screenView = (ImageView) holder.findView(R.id.img_screen);
		playIcon = (ImageView) holder.findView(R.id.imv_play);
	}

	@Override
	public void bind(LiveNewsContent model, int position) {
		// A fixed query string is appended to the head picture URL before it is loaded into the
		// avatar view.
		String url = model.getHeadPicUrl()
				+ "?imageView2/1/w/120/h/120/q/100";
		ImageLoader.load(url, imageView);
		
		// Content type "pic" shows the screenshot without the play icon, and "video" shows both.
		// Any other type, a null type or a null picture URL hides both views.
		if (model.getPicUrl() != null&&model.getContentType()!=null&&model.getContentType().equals("pic")) {
			screenView.setVisibility(View.VISIBLE);
			String picUrl = model.getPicUrl();
			ImageLoader.load(picUrl, screenView);
			playIcon.setVisibility(View.GONE);
		}else if(model.getPicUrl() != null&&model.getContentType()!=null&&model.getContentType().equals("video")){
			screenView.setVisibility(View.VISIBLE);
			playIcon.setVisibility(View.VISIBLE);
			String picUrl = model.getPicUrl();
			ImageLoader.load(picUrl, screenView);
		}else{
			playIcon.setVisibility(View.GONE);
			screenView.setVisibility(View.GONE);
		}
		
		
		// Null content is shown as an empty title.
		final String ctitle = (model.getContent() != null) ? model.getContent()
				: "";
		titleView.setText(ctitle);

		// The content date is formatted directly, so every entry needs a non-null date.
		String date = dateFormat.format(model.getContentDate());
		dateView.setText(date);
		nameView.setText(model.getRoleName());
	}

}
