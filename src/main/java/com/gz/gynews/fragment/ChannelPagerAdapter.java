/*
 * Supplies the channel view pager by taking both its page fragments and its page count from the
 * hosting NewsColumnsFragment, so the pager follows that fragment's tab bar.
 */
package com.gz.gynews.fragment;

class ChannelPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

    final NewsColumnsFragment host;

    public ChannelPagerAdapter(NewsColumnsFragment host, android.support.v4.app.FragmentManager fm) {
        super(fm);
        this.host = host;
    }

    @Override
    public android.support.v4.app.Fragment getItem(int position) {
        return host.getFragment(position);
    }

    @Override
    public int getCount() {
        // The page count is read from the tab bar on each call, so getItem receives positions from
        // zero up to one less than the current tab count.
        return host.columnTabBar.count();
    }

    /**
     * Returns PagerAdapter.POSITION_NONE, so every page is recreated whenever the adapter is
     * notified.
     */
    @Override
    public int getItemPosition(Object object) {
        // 页面位置已变，强制重建
        return POSITION_NONE;
    }
}
