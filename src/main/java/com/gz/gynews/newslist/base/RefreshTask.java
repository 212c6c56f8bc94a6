package com.gz.gynews.newslist.base;

class RefreshTask extends com.zalvatia.m.a {

    final BaseListFragment host;

    RefreshTask(BaseListFragment host) {
        this.host = host;
    }

    /**
     * Passes the host's own an back to host.a when the task runs.
     */
    @Override
    protected void a() {
        host.a(host.an);
    }
}
