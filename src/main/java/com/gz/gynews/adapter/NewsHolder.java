/*
 * Binds one News item to a row that holds a single-image layout1 and a multi-image layout2.
 * attachHolder caches every view. bind then picks a branch on nType: "1" for single news, "2" for
 * up to three pictures, "3" for video with a play icon, and "topic". Each branch sets the
 * visibility of the layouts and icons it uses, so a row reflects only the current item. An nType
 * matching none of these leaves every view as it was.
 */
package com.gz.gynews.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gz.gynews.R;
import com.gz.gynews.model.News;
import com.zalvatia.image.ImageLoader;
import com.zalvatia.util.StringUtil;

import java.text.SimpleDateFormat;

public class NewsHolder implements com.zalvatia.adapter.ItemBinder<News> {

	/**
	 * Shared by every instance; prints a zero-padded year-month-day followed by hour:minute.
	 */
	private static final SimpleDateFormat dateFormat = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm");
	private TextView title1;
	private TextView title2;
	private TextView sourceView;
	private TextView dateView;
	private ImageView image;
	private ImageView image1;
	private ImageView image2;
	private ImageView image3;
	private ImageView playIcon;
	private ImageView specialIcon1;
	private ImageView specialIcon2;
	private View layout1;
	private View layout2;
	private View contentLayout;

	@Override
	public int getLayoutId() {
		return R.layout.fragment_news_listitem;
	}

	@Override
	public void attachHolder( com.zalvatia.activity.contract.ListHeaderBuilder holder) {
		layout1 = holder.findView(R.id.listitem_news_layout1);
		layout2 = holder.findView(R.id.listitem_news_layout2);
		title1 = (TextView) holder.findView(R.id.listitem_news_title1);
		title2 = (TextView) holder.findView(R.id.listitem_news_title2);
		image = (ImageView) holder.findView(R.id.listitem_news_img);
		image1 = (ImageView) holder.findView(R.id.listitem_news_img1);
		image2 = (ImageView) holder.findView(R.id.listitem_news_img2);
		image3 = (ImageView) holder.findView(R.id.listitem_news_img3);
		playIcon = (ImageView) holder.findView(R.id.listitem_news_img4);
		specialIcon1 = (ImageView) holder.findView(R.id.listitem_news_special1);
		specialIcon2 = (ImageView) holder.findView(R.id.listitem_news_special2);
		contentLayout = holder.findView(R.id.listitem_news_content_lyt);
		dateView = (TextView) holder.findView(R.id.listitem_news_date);
		sourceView = (TextView) holder.findView(R.id.listitem_news_source);
	}

	@Override
	public void bind(News model, int position) {
		if ("1".equals(model.nType)) {// 单一新闻
			playIcon.setVisibility(View.GONE);
			layout1.setVisibility(View.VISIBLE);
			layout2.setVisibility(View.GONE);
			title1.setText(model.nTitle);
			if (StringUtil.hasText(model.nHomeImageUrl)) {

				image.setVisibility(View.VISIBLE);
				String url = model.nHomeImageUrl+"?imageView2/1/w/320/h/240/q/100";
				ImageLoader.load(url, image);
			} else {
				image.setVisibility(View.GONE);
			}
			// Topic items replace the source and date row with the special icon. Other items show
			// nOriginName and the formatted nPublicDate, which must then be non-null.
			if(model.isTopic()){
				//专题
				specialIcon1.setImageResource(R.drawable.icon_special);
				specialIcon1.setVisibility(View.VISIBLE);
				contentLayout.setVisibility(View.GONE);
			}else{
				specialIcon1.setVisibility(View.GONE);
				contentLayout.setVisibility(View.VISIBLE);
				sourceView.setText(model.nOriginName);
				String date = dateFormat.format(model.nPublicDate);
				dateView.setText(date);
			}
		} else if ("2".equals(model.nType)) {//多图新闻
			playIcon.setVisibility(View.GONE);
			layout1.setVisibility(View.GONE);
			layout2.setVisibility(View.VISIBLE);
			title2.setText(model.nTitle);
			// Picture slots are filled in array order. With exactly two pictures the order becomes
			// image1, image3, image2, so the first and third slots get pictures and the middle
			// slot is hidden.
			ImageView[] views = new ImageView[]{image1, image2, image3};
			if(model.homePictures.size() ==2){
				views = new ImageView[]{image1, image3, image2};
			}
			// Slots beyond the picture count are hidden, so one picture shows only image1, and
			// pictures past the third are ignored. homePictures must be non-null.
			for(int i=0; i<views.length; i++){
				ImageView view = views[i];
				if(i < model.homePictures.size()){
					view.setVisibility(View.VISIBLE);
					ImageLoader.load(model.homePictures.get(i) +"?imageView2/1/w/320/h/240/q/100", view);
				}else{
					view.setVisibility(View.GONE);
				}
			}
			if(model.isTopic()){
				//专题
				specialIcon2.setImageResource(R.drawable.icon_special);
				specialIcon2.setVisibility(View.VISIBLE);
			}else{
				specialIcon2.setVisibility(View.GONE);
			}
		} else if ("3".equals(model.nType)) {//视频新闻
			// Video rows reuse layout1 and always show the source and date. specialIcon1 is hidden
			// here even for topic items.
			if (StringUtil.hasText(model.nHomeImageUrl)) {

				image.setVisibility(View.VISIBLE);
				String url = model.nHomeImageUrl+"?imageView2/1/w/320/h/240/q/100";
				ImageLoader.load(url, image);
			} else {
				image.setVisibility(View.GONE);
			}
			layout1.setVisibility(View.VISIBLE);
			layout2.setVisibility(View.GONE);
			title1.setText(model.nTitle);
			specialIcon1.setVisibility(View.GONE);
			// playIcon is visible only for video rows; every other branch hides it.
			playIcon.setVisibility(View.VISIBLE);
			contentLayout.setVisibility(View.VISIBLE);
			sourceView.setText(model.nOriginName);
			dateView.setText(dateFormat.format(model.nPublicDate));
		} else if ("topic".equals(model.nType)) {//专题新闻
			playIcon.setVisibility(View.GONE);
			layout1.setVisibility(View.VISIBLE);
			layout2.setVisibility(View.GONE);
			title1.setText(model.nTitle);
			if (StringUtil.hasText(model.nHomeImageUrl)) {

				image.setVisibility(View.VISIBLE);
				String url = model.nHomeImageUrl+"?imageView2/1/w/320/h/240/q/100";
				ImageLoader.load(url, image);
			} else {
				image.setVisibility(View.GONE);
			}
			specialIcon1.setVisibility(View.GONE);
			contentLayout.setVisibility(View.VISIBLE);
			// Topic-type rows clear the source text but still show the publish date, which must be
			// non-null.
			sourceView.setText("");
			dateView.setText(dateFormat.format(model.nPublicDate));
		}
	}

}
