/*
 * Binds one StoreOrder to an order row and passes clicks on its two action images to the
 * ClickListener supplied by the adapter. attachHolder caches the views and registers this holder
 * as the click handler for both action images. bind fills the title, subtitle, cost points, status
 * label and picture, and stores the row position as each action image's tag.
 */
package com.gz.gynews.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gz.gynews.R;
import com.gz.gynews.callback.ClickListener;
import com.gz.gynews.model.StoreOrder;
import com.zalvatia.image.ImageLoader;

public class StoreOrderHolder implements View.OnClickListener,
		com.zalvatia.adapter.ItemBinder<StoreOrder> {
	private TextView titleView;
	private TextView subtitleView;
	private ImageView imageView;
	private TextView pointsView;
	private TextView statusView;
	private ImageView actionView1;
	private ImageView actionView2;
	private final ClickListener listener;

	public StoreOrderHolder(ClickListener listener) {
		this.listener = listener;
	}

	@Override
	public int getLayoutId() {
		return R.layout.item_fragment_store_order;
	}

	@Override
	public void attachHolder( com.zalvatia.activity.contract.ListHeaderBuilder holder) {
		titleView = (TextView) holder.findView(R.id.listitem_title1);
		subtitleView = (TextView) holder.findView(R.id.listitem_title2);
		imageView = (ImageView) holder.findView(R.id.listitem_com_img);
		pointsView = (TextView) holder.findView(R.id.tv_points);
		statusView = (TextView) holder.findView(R.id.tv_order_status);
		actionView1 = (ImageView) holder.findView(R.id.imageView1);
		actionView2 = (ImageView) holder.findView(R.id.imageView2);
		// Handlers are registered once per holder, so a click reaches onClick for whichever item
		// was bound last; the tag set in bind identifies that item.
		actionView1.setOnClickListener(this);
		actionView2.setOnClickListener(this);
	}

	@Override
	public void bind(StoreOrder model, int position) {
		titleView.setText(model.getCTitle());
		subtitleView.setText(model.getCContent());
		// Prefixing "" turns the cost points into text, so 200 shows as "200".
		pointsView.setText("" + model.getCostPoints());
		// Ids "0" to "3" map to a status label, and any other id shows none. The id must be
		// non-null.
		if (model.getStatusId().equals("0")) {
			statusView.setText("备货中");
		} else if (model.getStatusId().equals("1")) {
			statusView.setText("等待收件");
		} else if (model.getStatusId().equals("2")) {
			statusView.setText("待收货");
		} else if (model.getStatusId().equals("3")) {
			statusView.setText("已完成");
		} else {
			statusView.setText("");
		}
		// the list position lets the listener find the clicked order
		actionView1.setTag(position);
		actionView2.setTag(position);
		// A fixed query string is appended to the picture URL. Unlike CommodityHolder, the image
		// view stays visible even when the URL is empty.
		String url = model.getPicUrl()+"?imageView2/1/w/320/h/240/q/100";
		ImageLoader.load(url, imageView);
	}

	@Override
	public void onClick(View v) {
		// Clicks are dropped when the adapter was given no listener.
		if (listener != null) {
			// The clicked view is passed on, so the listener can read its tag for the position and
			// its id to tell the two action images apart.
			listener.onActionClick(v);
		}
	}

}
