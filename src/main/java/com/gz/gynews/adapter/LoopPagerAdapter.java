/*
 * Pages a fixed list of Views through a ViewPager, optionally as a near-endless loop. getCount
 * caches its result until notifyDataSetChanged sets the dirty flag. In loop mode with more than
 * two views it reports 1000 pages, and instantiateItem maps each page back to a view by modulo. A
 * view is added to the pager the first time it is shown and only brought to front afterwards,
 * since destroyItem never removes it.
 */
package com.gz.gynews.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

public class LoopPagerAdapter extends PagerAdapter {

	private ArrayList<View> views = null;
	private int count;
	/**
	 * Makes the next getCount recompute count; it is cleared there and set again by
	 * notifyDataSetChanged.
	 */
	private boolean dirty = true;
	private boolean loop = false;

	public LoopPagerAdapter(Context context, ArrayList<View> views) {
		this.views = views;
	}

	/**
	 * Maps a pager position to a view index. With 3 views, position 7 gives 1, and an empty list
	 * gives 0.
	 */
	public int toRealPosition(int position) {
		if (this.views.size() == 0)
			return 0;
		return position % this.views.size();
	}

	/**
	 * The count stays cached, so a new loop value affects getCount only after
	 * notifyDataSetChanged.
	 */
	public void setLoop(boolean loop){
		this.loop = loop;
	}
	
	public boolean getLoop(){
		return this.loop;
	}
	
	@Override
	public void destroyItem(View container, int  position, Object object) {
	}

	@Override
	public int getCount() {
		// the count is cached until notifyDataSetChanged() marks it dirty
		if (dirty) {
			dirty = false;
			this.count = 0;
			if (this.loop) {
				// With one or two views, loop mode reports just the view count, so no wrapping
				// happens.
				if (this.views != null && this.views.size() > 2)
					this.count = 1000;
				else
					this.count = this.views.size();
			} else {
				this.count = this.views.size();
			}
		}
		return this.count;
	}

	@Override
	public int getItemPosition(Object object) {
		// Returning POSITION_NONE makes the pager treat every page as changed on
		// notifyDataSetChanged.
		return POSITION_NONE;
	}

	@Override
	public Object instantiateItem(View container, int position) {
		View view = null;
		if (this.views != null && this.views.size() != 0) {
			if (this.loop) {
				position = this.toRealPosition(position);
			}
			view = this.views.get(position);
			if (view.getParent() == null) {
				((ViewPager) container).addView(view);
			}
			else {
				((ViewPager) container).bringChildToFront(view);
			}
		}
		return view;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void notifyDataSetChanged() {
		this.dirty = true;
		super.notifyDataSetChanged();
	}
}
