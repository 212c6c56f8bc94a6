/*
 * Backs a pager in PointsRecordAvtivity with the list of fragments given to the constructor.
 * getItem returns the fragment at that position and getCount is the list size. The list is kept by
 * reference, so later changes to it show through both methods.
 */
package com.gz.gynews.activity;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

public class PointsPagerAdapter extends FragmentPagerAdapter {

    final PointsRecordAvtivity activity;
    private List<Fragment> fragments;

    public PointsPagerAdapter(PointsRecordAvtivity instance, FragmentManager fm,
                              List fragmentList) {
        super(fm);
        this.activity = instance;
        this.fragments = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return this.fragments.get(position);
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

}
