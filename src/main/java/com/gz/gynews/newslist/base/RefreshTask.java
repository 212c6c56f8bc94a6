package com.gz.gynews.newslist.base;

import com.zalvatia.task.UiTask;

class RefreshTask extends UiTask {

    final BaseListFragment host;

    RefreshTask(BaseListFragment host) {
        this.host = host;
    }

    /**
     * Passes the host's own adapter back to host.showAdapter when the task runs.
     */
    @Override
    protected void onRun() {
        host.showAdapter(host.adapter);
    }
}
