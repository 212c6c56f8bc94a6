package com.gz.gynews.activity;

import java.util.List;

public class UserFavPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

	final UserFavActivity activity;
	private List<android.support.v4.app.Fragment> fragments;

	/**
	 * Keeps the caller's list itself, so later edits to that list change the pages and the count.
	 */
	public UserFavPagerAdapter(UserFavActivity userfavactivity, android.support.v4.app.FragmentManager fragmentmanager, List list) {
		super(fragmentmanager);
		activity = userfavactivity;
		fragments = list;
	}

	public android.support.v4.app.Fragment getItem(int i) {
		return fragments.get(i);
	}

	public int getCount() {
		return fragments.size();
	}
}
