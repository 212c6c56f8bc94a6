/*
 * Runs the load cycle for paged list screens. onPrepare builds the list, frame, loading and state
 * views through the abstract factories, keeps or creates the adapter, and posts a RefreshTask.
 * Loads go through load, which starts a NewsPageLoader with the adapter only when runningLoader is
 * null. The loader reports back through onFirstPageLoaded, onNextPageLoaded or onLoadFailed, which
 * store rows under cacheKey, close the list's refresh or load-more indicator, and choose what the
 * frame shows. Throughout, mode 100 means the first page and 101 the next page.
 */
package com.gz.gynews.newslist.base;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zalvatia.activity.contract.ActivityRouter;
import com.zalvatia.activity.contract.ListHeaderBuilder;
import com.zalvatia.adapter.AfListAdapter;
import com.zalvatia.adapter.ItemBinder;
import com.zalvatia.application.AfApplication;
import com.zalvatia.bean.Page;
import com.zalvatia.cache.CacheStore;
import com.zalvatia.fragment.BaseFragment;
import com.zalvatia.helper.ContentFrameHelper;
import com.zalvatia.intent.Arguments;
import com.zalvatia.util.ListUtil;
import com.zalvatia.widget.OnRefreshListener;
import com.zalvatia.widget.PullRefreshListView;
import com.gz.gynews.ui.LoadingView;
import com.gz.gynews.ui.StateView;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;

/**
 * A paged list: a pull-to-refresh list in a frame that shows the loading view, the state view or
 * the list. Pulling down reloads the first page, reaching the end loads the next one. The rows stay
 * in the adapter while the fragment lives, and are stored under cacheKey, so a failed load
 * still shows the last rows.
 */
public abstract class BaseListFragment<T> extends BaseFragment implements OnRefreshListener {

    /**
     * The row class, passed to CacheStore to read and write the stored rows.
     */
    private final Class<T> type;
    /** The list. */
    protected PullRefreshListView listView;
    /** The rows; null starts an empty list. */
    protected AfListAdapter<T> adapter;
    /** The key the rows are stored under; null stores nothing. */
    protected String cacheKey;
    /** The running loader, null when none runs. */
    NewsPageLoader runningLoader;
    private ContentFrameHelper frame;
    private LoadingView loadingView;
    private StateView stateView;

    public BaseListFragment(Class<T> type) {
        this.type = type;
    }

    protected abstract ListView findListView(ActivityRouter router);

    protected abstract ContentFrameHelper createContentFrame(ActivityRouter router);

    protected abstract LoadingView createLoadingView(ActivityRouter router);

    protected abstract StateView createStateView(ActivityRouter router);

    /** The holder of a row. */
    protected abstract ItemBinder<T> createItemBinder(T item);

    /**
     * Fetches a page on a worker thread; mode 100 reloads, 101 asks for the next page. The
     * InstantiationException is java.lang's: inside a Fragment the plain name means Fragment's own.
     */
    protected abstract List<T> fetchPage(Page page, int mode) throws IllegalAccessException, java.lang.InstantiationException, InvocationTargetException, JSONException;

    @Override
    protected void onPrepare(ListHeaderBuilder header, Arguments arguments) {
        // Each onPrepare wraps the ListView again and sets this fragment as the refresh and
        // item-click listener.
        listView = new PullRefreshListView(findListView(this));
        listView.setOnRefreshListener(this);
        listView.setOnItemClickListener(this);
        frame = createContentFrame(this);
        loadingView = createLoadingView(this);
        stateView = createStateView(this);
        // The adapter is kept across onPrepare calls unless a subclass sets it to null, as the
        // column-switch path does.
        if (adapter == null) {
            adapter = new NewsListAdapter(this, getActivity(), new ArrayList<T>());
        }
        // The adapter is set after the subclass has added its list headers.
        AfApplication.post(new RefreshTask(this));
    }

    /** Shows the rows of adapter, or loads the first page when it has none. */
    protected void showAdapter(AfListAdapter<T> adapter) {
        listView.setAdapter(adapter);
        // An adapter that still holds rows is shown directly without a new load; an empty one
        // starts the first-page load under the loading view.
        if (adapter.getCount() > 0) {
            frame.show(listView);
        } else {
            onLoadStart();
        }
    }

    /** The first load, under the loading view. */
    public void onLoadStart() {
        showLoading();
        // pull is false because no gesture started this load.
        load(100, false);
    }

    /** Shows the loading view. */
    protected void showLoading() {
        loadingView.setStatus("正在加载...");
        frame.show(loadingView);
    }

    /** The stored rows, null when there are none. */
    protected List<T> getStoredRows() {
        // Uses the default CacheStore instance, not a named one.
        return cacheKey == null ? null : CacheStore.getInstance().getList(cacheKey, type);
    }

    private boolean load(int mode, boolean pull) {
        // Only one load runs at a time: while a loader runs, a new request is refused and the
        // caller gets false.
        if (runningLoader != null) {
            return false;
        }
        // A new loader each time, given the current adapter.
        new NewsPageLoader(this, adapter).load(mode, pull);
        return true;
    }

    @Override
    public boolean onRefresh() {
        if (!load(100, true)) {
            // A refused pull still closes the refresh indicator, so it does not keep spinning.
            listView.finishRefresh();
            return false;
        }
        return true;
    }

    @Override
    public boolean onLoadMore() {
        if (!load(101, true)) {
            listView.finishLoadMore();
            return false;
        }
        return true;
    }

    /** A load failed; data holds the rows so far, the stored ones first. */
    public boolean onLoadFailed(NewsPageLoader loader, boolean pull, List data) {
        listView.finishFailed();
        // Rows are put in only when the list is empty, so a failed load never replaces rows
        // already shown.
        if (adapter.getCount() == 0 && !ListUtil.isEmpty(data)) {
            adapter.replaceAll(data);
        }
        if (adapter.getCount() > 0) {
            frame.show(listView);
        } else {
            // With no rows at all, the state view shows the error message and offers a retry.
            showState(loader.getErrorMessage("数据加载出现异常"));
        }
        return true;
    }

    /** The next page came in; data holds all rows. */
    public boolean onNextPageLoaded(NewsPageLoader loader, boolean pull, List data) {
        // Stores the whole list, not only the new page, since data holds every row.
        store(data);
        onLoadFinished(101);
        return true;
    }

    /** The first page came in. */
    public boolean onFirstPageLoaded(NewsPageLoader loader, boolean pull, List data, Date date) {
        store(data);
        listView.setLastUpdateTime(date);
        onLoadFinished(100);
        // An empty first page shows the state view with the no-data text; the empty list has still
        // been stored.
        if (data.isEmpty()) {
            showState("抱歉，暂无数据");
        } else {
            frame.show(listView);
        }
        return true;
    }

    /** A load of mode (100 reload, 101 next page) ended well. */
    protected void onLoadFinished(int mode) {
        // Any mode other than 100 closes the load-more indicator.
        if (mode == 100) {
            listView.finishRefresh();
        } else {
            listView.finishLoadMore();
        }
    }

    private void store(List data) {
        if (cacheKey != null) {
            CacheStore.getInstance().putList(cacheKey, data, type);
        }
    }

    private void showState(String description) {
        stateView.setDescription(description);
        // A new RetryClickListener for this fragment is set each time.
        stateView.setRetryListener(new RetryClickListener(this));
        frame.show(stateView);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, long id, int index) {
        // The list index is mapped to an adapter position before the row is looked up, and that
        // position is also what onItemSelected receives.
        int position = listView.toAdapterPosition(index);
        onItemSelected(adapter.getItemAt(position), position);
    }

    /** A row was clicked. */
    protected void onItemSelected(T item, int position) {
    }
}
