package com.gz.gynews.activity;

class StorePagerAdapter extends android.support.v4.a.ab {

	final StoreActivity activity;

	public StorePagerAdapter(StoreActivity storeactivity, android.support.v4.a.t fragmentmanager) {
		super(fragmentmanager);
		this.activity = storeactivity;
	}

	public android.support.v4.a.l a(int i) {
		return StoreActivity.createFragment(this.activity, i);
	}

	public int getCount() {
		return activity.channelTabs.a();
	}

	/**
	 * -2 is PagerAdapter.POSITION_NONE, so every page is rebuilt on notifyDataSetChanged.
	 */
	public int getItemPosition(Object obj) {
		return -2;
	}
}
