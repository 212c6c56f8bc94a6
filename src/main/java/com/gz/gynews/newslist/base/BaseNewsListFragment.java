/*
 * Fixes the views that BaseListFragment works with for news lists. The module_listview layout is
 * inflated, and the list view and the content frame are then found by ids inside it. A progress
 * view is supplied for loading and an empty view for the state display, so subclasses only need to
 * provide the row type.
 */
package com.gz.gynews.newslist.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zalvatia.helper.ContentFrameHelper;
import com.gz.gynews.R;
import com.gz.gynews.ui.EmptyView;
import com.gz.gynews.ui.LoadingView;
import com.gz.gynews.ui.ProgressView;
import com.gz.gynews.ui.StateView;

public abstract class BaseNewsListFragment<T> extends BaseListFragment<T> {

    public BaseNewsListFragment(Class<T> cls) {
        super(cls);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup viewGroup) {
        // Inflates without a parent, so the root view's layout parameters are not resolved against
        // viewGroup here.
        return inflater.inflate(R.layout.module_listview, null);
    }

    @Override
    protected ListView findListView(com.zalvatia.activity.contract.ActivityRouter router) {
        // The cast holds only while this id names a ListView in module_listview.
        return (ListView) router.findView(R.id.modulelistview_listview);
    }

    @Override
    protected ContentFrameHelper createContentFrame(com.zalvatia.activity.contract.ActivityRouter router) {
        // The content frame is bound to the frame id in the same inflated layout.
        return new ContentFrameHelper(this, R.id.modulelistview_contentframe);
    }

    @Override
    protected LoadingView createLoadingView(com.zalvatia.activity.contract.ActivityRouter router) {
        return new ProgressView(router);
    }

    @Override
    protected StateView createStateView(com.zalvatia.activity.contract.ActivityRouter router) {
        return new EmptyView(router);
    }

}
