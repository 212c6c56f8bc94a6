/*
 * Supplies StoreFragment's pager. Each page comes from getColumnPage, and the count equals the
 * number of tab titles, so updateTabs must set the titles before notifying.
 */
package com.gz.gynews.fragment;

class StorePagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
	final StoreFragment fragment;

	public StorePagerAdapter(StoreFragment fragment, android.support.v4.app.FragmentManager fm) {
		super(fm);
		this.fragment = fragment;
	}

	@Override
	public android.support.v4.app.Fragment getItem(int position) {
		return fragment.getColumnPage(position);
	}

	@Override
	public int getCount() {
		return fragment.tabStrip.count();
	}

	// 返回 POSITION_NONE，使 notifyDataSetChanged 时重新创建页面
	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}

}
