/*
 * Feeds the column pages of ForeignNewsFragment to its ViewPager. Pages come from the fragment's
 * getFragment, which creates and caches them by index, and the page count is the number of titles
 * in the column selector.
 */
package com.gz.gynews.fragment;

/**
 * 新闻页面适配器
 */
class ForeignNewsPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

    /**
     * 构造
     * @param fm
     */
    public ForeignNewsPagerAdapter(ForeignNewsFragment parent, android.support.v4.app.FragmentManager fm) {
        super(fm);
        owner = parent;
    }

    final ForeignNewsFragment owner;

    @Override
    public android.support.v4.app.Fragment getItem(int position) {
        return owner.getFragment(position);
    }

    @Override
    public int getCount() {
        // Reads the selector, so the count changes once initPager has set new titles.
        return owner.columnSelector.count();
    }

    /**
     * Every page counts as gone on a data change, so column edits rebuild all pages, including
     * unchanged ones.
     */
    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE：数据变化时重建页面
        return POSITION_NONE;
    }
}
