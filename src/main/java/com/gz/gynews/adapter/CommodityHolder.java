/*
 * Binds one Commodities item to a store list row. attachHolder must run first to cache the title,
 * subtitle, image, amount and points views; bind then fills them, showing the picture only when
 * its URL has text.
 */
package com.gz.gynews.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gz.gynews.R;
import com.gz.gynews.model.Commodities;
import com.zalvatia.image.ImageLoader;
import com.zalvatia.util.StringUtil;

public class CommodityHolder implements com.zalvatia.adapter.ItemBinder<Commodities> {
	private TextView titleView;
	private TextView subtitleView;
	private ImageView imageView;
	private TextView amountView;
	private TextView pointsView;

	@Override
	public int getLayoutId() {
		return R.layout.item_fragment_store_page_list;
	}

	@Override
	public void attachHolder(com.zalvatia.activity.contract.ListHeaderBuilder holder) {
		titleView = (TextView) holder.findView(R.id.listitem_title1);
		subtitleView = (TextView) holder.findView(R.id.listitem_title2);
		imageView = (ImageView) holder.findView(R.id.listitem_com_img);
		amountView = (TextView) holder.findView(R.id.tv_amount);
		pointsView = (TextView) holder.findView(R.id.tv_points);
	}

	@Override
	public void bind(Commodities model, int position) {
		titleView.setText(model.getCTitle());
		// Both branches set the image visibility, so the view's state depends only on the current
		// item.
		if (StringUtil.hasText(model.getPicUrl())) {

			imageView.setVisibility(View.VISIBLE);
			// A fixed query string is appended to the picture URL before it is loaded.
			String url = model.getPicUrl()+"?imageView2/1/w/320/h/240/q/100";
			ImageLoader.load(url, imageView);
		} else {
			imageView.setVisibility(View.GONE);
		}

		subtitleView.setText(model.getCContent());
		// getCAmount and getCPoints must be non-null, since toString is called on them; the points
		// value gets the 积分 suffix, so 50 shows as "50积分".
		amountView.setText(model.getCAmount().toString());
		pointsView.setText(model.getCPoints().toString() + "积分");

	}

}
