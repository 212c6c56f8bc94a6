package com.gz.gynews.activity;

import android.support.v4.a.ab;
import android.support.v4.a.l;
import android.support.v4.a.t;

import java.util.List;

/**
 * One page per entry of the list passed in. The list is kept by reference, not copied.
 */
public class PointsPagerAdapter extends ab {

    final PointsRecordAvtivity activity;
    private List<l> fragments;

    public PointsPagerAdapter(PointsRecordAvtivity instance, t fm,
                              List fragmentList) {
        super(fm);
        this.activity = instance;
        this.fragments = fragmentList;
    }

    /**
     * Returns the list entry at position, in list order.
     */
    @Override
    public l a(int position) {
        return this.fragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count always equals the list size.
        return this.fragments.size();
    }

}
