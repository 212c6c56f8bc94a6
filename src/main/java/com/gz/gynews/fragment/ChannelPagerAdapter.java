package com.gz.gynews.fragment;

class ChannelPagerAdapter extends android.support.v4.a.ab {

    final NewsColumnsFragment host;

    public ChannelPagerAdapter(NewsColumnsFragment host, android.support.v4.a.t fm) {
        super(fm);
        this.host = host;
    }

    @Override
    public android.support.v4.a.l a(int position) {
        return NewsColumnsFragment.getFragment(host, position);
    }

    @Override
    public int getCount() {
        // The page count follows the tab bar, not host.columns, so both must stay in step.
        return host.columnTabBar.a();
    }

    /**
     * Equals PagerAdapter.POSITION_NONE, so every page is recreated whenever the adapter is
     * notified.
     */
    @Override
    public int getItemPosition(Object object) {
        // -2: 页面位置已变，强制重建
        return -2;
    }
}
