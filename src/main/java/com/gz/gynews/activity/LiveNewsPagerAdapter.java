/*
 * Serves a fixed list of fragments to a pager by position, and the page count is the list's size.
 * The list reference is kept as passed, so the caller's later changes to it show up here.
 */
package com.gz.gynews.activity;

import java.util.List;

public class LiveNewsPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
    final LiveNewsActivity activity;
    private List<android.support.v4.app.Fragment> fragments;

    public LiveNewsPagerAdapter(LiveNewsActivity liveNewsActivity, android.support.v4.app.FragmentManager fm, List<android.support.v4.app.Fragment> fragments) {
        super(fm);
        this.activity = liveNewsActivity;
        this.fragments = fragments;
    }

    @Override
    public android.support.v4.app.Fragment getItem(int position) {
        return this.fragments.get(position);
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }
}
