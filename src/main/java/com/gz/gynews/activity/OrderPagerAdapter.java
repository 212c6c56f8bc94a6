package com.gz.gynews.activity;

import android.support.v4.a.ab;
import android.support.v4.a.l;
import android.support.v4.a.t;

import java.util.List;

/**
 * Pager adapter that serves fragments from the list handed in by MyOrderActivity.
 */
public class OrderPagerAdapter extends ab {

    final MyOrderActivity activity;
    private List<l> fragments;

    /**
     * The raw list is stored unchecked as List<l>, so every element must be an l or a(position)
     * throws ClassCastException.
     */
    public OrderPagerAdapter(MyOrderActivity activity, t fm, List fragments) {
        super(fm);
        this.activity = activity;
        // The caller's list is kept, not copied, so later changes to it change the pages.
        this.fragments = fragments;
    }

    @Override
    public l a(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
