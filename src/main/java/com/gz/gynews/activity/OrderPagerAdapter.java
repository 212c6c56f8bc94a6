package com.gz.gynews.activity;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * Pager adapter that serves fragments from the list handed in by MyOrderActivity.
 */
public class OrderPagerAdapter extends FragmentPagerAdapter {

    final MyOrderActivity activity;
    private List<Fragment> fragments;

    /**
     * The raw list is stored unchecked as List<Fragment>, so every element must be a Fragment or getItem(position)
     * throws ClassCastException.
     */
    public OrderPagerAdapter(MyOrderActivity activity, FragmentManager fm, List fragments) {
        super(fm);
        this.activity = activity;
        // The caller's list is kept, not copied, so later changes to it change the pages.
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
