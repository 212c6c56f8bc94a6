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
		return activity.titleSelector.count();
	}

	/**
	 * -2 is PagerAdapter.POSITION_NONE, so every page is rebuilt on notifyDataSetChanged.
	 */
	public int getItemPosition(Object object) {
		return -2;
	}
}
