package com.gz.gynews.activity;

class StorePagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

	final StoreActivity activity;

	public StorePagerAdapter(StoreActivity storeactivity, android.support.v4.app.FragmentManager fragmentmanager) {
		super(fragmentmanager);
		this.activity = storeactivity;
	}

	public android.support.v4.app.Fragment getItem(int i) {
		return this.activity.getPage(i);
	}

	public int getCount() {
		return activity.titleSelector.count();
	}

	/**
	 * -2 is PagerAdapter.POSITION_NONE, so every page is rebuilt on notifyDataSetChanged.
	 */
	public int getItemPosition(Object obj) {
		return -2;
	}
}
