/*
 * Supplies the store's ViewPager with fragments from activity.getPage. The page count is taken
 * from the title selector, so the pager and tabs stay the same length.
 */
package com.gz.gynews.activity;

class StorePagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

	final StoreActivity activity;

	public StorePagerAdapter(StoreActivity activity, android.support.v4.app.FragmentManager fragmentManager) {
		super(fragmentManager);
		this.activity = activity;
	}

	public android.support.v4.app.Fragment getItem(int position) {
		return this.activity.getPage(position);
	}

	public int getCount() {
		// Read on every call, so adding tabs to titleSelector changes the page count at the next
		// notifyDataSetChanged.
		return activity.titleSelector.count();
	}

	/**
	 * POSITION_NONE makes every page rebuild on notifyDataSetChanged.
	 */
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}
}
