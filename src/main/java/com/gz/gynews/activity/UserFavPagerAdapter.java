/*
 * Backs the favourites ViewPager with a fixed list of fragments. Both the page at each position
 * and the page count come from that list.
 */
package com.gz.gynews.activity;

import java.util.List;

public class UserFavPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

	final UserFavActivity activity;
	private List<android.support.v4.app.Fragment> fragments;

	/**
	 * A raw List is stored as it is, not copied, so later changes to the caller's list change what
	 * the adapter returns.
	 */
	public UserFavPagerAdapter(UserFavActivity activity, android.support.v4.app.FragmentManager fragmentManager, List fragments) {
		super(fragmentManager);
		this.activity = activity;
		this.fragments = fragments;
	}

	public android.support.v4.app.Fragment getItem(int position) {
		return fragments.get(position);
	}

	public int getCount() {
		return fragments.size();
	}
}
