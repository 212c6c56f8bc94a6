/*
 * Drives the channel grid while the user edits it. setHoldPosition marks the slot being dragged
 * and exchange moves it along, so getView keeps the held slot hidden wherever it goes; -1 ends the
 * drag. Every add, removal or move sets the flag that hasChanged reports.
 */
package com.gz.gynews.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.gz.gynews.model.ChannelItem;

import java.util.List;

/**
 * Adapter of the user's channels: the first rows up to dragPosition are fixed, the others can be
 * dragged to another place. Remembers whether the list changed.
 */
public class DragChannelAdapter extends ChannelAdapter {

	/** 最后一个固定项的位置 */
	private int dragPosition = -1;
	/** 正在拖动的项，其格子空出 */
	private int holdPosition = -1;
	/**
	 * Set by every edit and cleared by nothing in this class, so once any edit happens it stays
	 * true for the adapter's life.
	 */
	private boolean changed = false;

	public DragChannelAdapter(Context context, List<ChannelItem> items) {
		super(context, items);
	}

	public void setDragPosition(int position) {
		dragPosition = position;
	}

	public boolean isFixed(int position) {
		// With the default -1 nothing is fixed; with 1, rows 0 and 1 are.
		return position <= dragPosition;
	}

	public boolean hasChanged() {
		return changed;
	}

	@Override
	public void addItem(ChannelItem item) {
		changed = true;
		super.addItem(item);
	}

	@Override
	public void removeSelected() {
		changed = true;
		super.removeSelected();
	}

	/** 拖动开始或结束（-1） */
	public void setHoldPosition(int position) {
		holdPosition = position;
		notifyDataSetChanged();
	}

	/**
	 * 把 from 处的频道移到 to 处，其间的频道顺移一格
	 */
	public void exchange(int from, int to) {
		// Remove, then insert: on [a, b, c, d], moving from 1 to 3 gives [a, c, d, b].
		items.add(to, items.remove(from));
		holdPosition = to;
		changed = true;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);
		view.setVisibility(position == holdPosition ? View.INVISIBLE : View.VISIBLE);
		return view;
	}
}
