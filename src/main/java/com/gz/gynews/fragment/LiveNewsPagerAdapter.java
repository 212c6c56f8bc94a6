/*
 * Feeds the live-news tab pager two pages taken from LiveNewsTabFragment's fragment cache.
 */
package com.gz.gynews.fragment;

class LiveNewsPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
	final LiveNewsTabFragment tabFragment;

	public LiveNewsPagerAdapter(LiveNewsTabFragment fragment, android.support.v4.app.FragmentManager fm) {
		super(fm);
		tabFragment = fragment;
	}

	@Override
	public android.support.v4.app.Fragment getItem(int index) {
		return tabFragment.getFragment(index);
	}

	@Override
	public int getCount() {
		return 2;
	}

	@Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager treat each page as changed, so notifyDataSetChanged in
        // initPager rebuilds the pages.
        return POSITION_NONE;
    }
}
