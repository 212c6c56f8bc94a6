/*
 * Adapter that shows ChannelItem names, one row per position. setDeletePosition marks a row and
 * blanks its text, and removeSelected then deletes that item and resets the mark to -1.
 * setShowLast(false) blanks the final row instead. The item list is held by reference and exposed.
 */
package com.gz.gynews.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gz.gynews.R;
import com.gz.gynews.model.ChannelItem;

import java.util.List;

public class ChannelAdapter extends BaseAdapter {

	/** 是否可见 */
	boolean showLast = true;
	/**
	 * -1 means no row is marked; removeSelected needs a valid index here.
	 */
	public int deletePosition = -1;

	private Context context;
	public List<ChannelItem> items;
	private TextView titleView;

	public ChannelAdapter(Context context, List<ChannelItem> items) {
		this.context = context;
		this.items = items;
	}

	public ChannelItem getItemAt(int position) {
		// A null or empty list gives null; otherwise position must be in range.
		return (items == null || items.size() == 0) ? null : items.get(position);
	}

	public List<ChannelItem> getItems() {
		return items;
	}

	public void addItem(ChannelItem item) {
		items.add(item);
		notifyDataSetChanged();
	}

	/**
	 * Does not call notifyDataSetChanged, so the change shows when rows are next drawn.
	 */
	public void setShowLast(boolean showLast) {
		this.showLast = showLast;
	}

	public void removeSelected() {
		items.remove(deletePosition);
		deletePosition = -1;
		notifyDataSetChanged();
	}

	public void setDeletePosition(int position) {
		deletePosition = position;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint({ "ViewHolder", "InflateParams" })
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A fresh row is inflated on every call and convertView is not reused, which the
		// ViewHolder suppression covers.
		convertView = LayoutInflater.from(context).inflate(
				R.layout.activity_subscribe_item, null);
		titleView = (TextView) convertView.findViewById(R.id.text_item);
		ChannelItem item = getItemAt(position);
		titleView.setText(item.getName());

		if (!showLast && position == items.size() - 1) {
			titleView.setText("");
		}
		if (deletePosition == position) {
			titleView.setText("");
		}

		return convertView;
	}

}
