/*
 * Page-loading task that hands fetching, stored rows and result handling to a BaseListFragment
 * host. The host's fetchPage supplies each page. Its stored rows override the loaded rows, and
 * each outcome (failure, next page or first page) is forwarded to the matching host method with
 * this task as its first argument.
 */
package com.gz.gynews.newslist.base;

import com.zalvatia.bean.Page;
import com.zalvatia.task.PageLoadTask;
import com.zalvatia.util.ListUtil;

import java.lang.reflect.InvocationTargetException;
import java.util.Date;
import java.util.List;

import org.json.JSONException;

public class NewsPageLoader extends PageLoadTask {

    final BaseListFragment host;

    public NewsPageLoader(BaseListFragment host, Class type, String idField) {
        super(type, idField);
        this.host = host;
    }

    public NewsPageLoader(BaseListFragment host, com.zalvatia.adapter.AfListAdapter adapter) {
        super(adapter);
        this.host = host;
    }

    @Override
    protected List getLoadedRows() {
        // When the host has stored rows, those rows are returned instead of the base class rows;
        // the base rows are used only when ListUtil reports the stored list as empty.
        List replaces = host.getStoredRows();
        if (ListUtil.isEmpty(replaces)) {
            return super.getLoadedRows();
        } else {
            return replaces;
        }
    }

    @Override
    public boolean onPreExecute() {
        // host.runningLoader is set here; every completion path below clears it before calling
        // back into the host.
        host.runningLoader = this;
        // The field is assigned before the base check runs, so it is set even when
        // super.onPreExecute returns false.
        return super.onPreExecute();
    }

    @Override
    protected boolean onLoadFailed(boolean pull, List data) {
        host.runningLoader = null;
        return host.onLoadFailed(this, pull, data);
    }

    @Override
    protected boolean onMoreLoaded(boolean pull, List data, boolean more) {
        host.runningLoader = null;
        return host.onNextPageLoaded(this, pull, data);
    }

    @Override
    protected boolean onReloaded(boolean pull, List data, Date date) {
        host.runningLoader = null;
        return host.onFirstPageLoaded(this, pull, data, date);
    }

    @Override
    protected List loadPage(Page page, int mode) throws IllegalAccessException, InstantiationException, InvocationTargetException, JSONException {
        // The fetch is done entirely by the host, and its checked exceptions pass straight through
        // to PageLoadTask.
        return host.fetchPage(page, mode);
    }
}
