package com.gz.gynews.newslist.base;

import android.view.View;

class RetryClickListener implements View.OnClickListener {

    final BaseListFragment host;

    RetryClickListener(BaseListFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        // Retry repeats the host's onRefresh step first and then showLoading.
        host.onRefresh();
        host.showLoading();
    }
}
