/*
 * Shows one live-news channel as a paged list on top of BaseNewsListFragment, which calls
 * fetchPage with an action code and binds each row through LiveNewsListHolder. onPrepare reads the
 * channel index from the arguments, and that index sets both the cache key and the request sent by
 * fetchPage. fetchPage keeps the page number in pageNo between calls, so each result depends on
 * which actions came before it. A tapped row is opened through MyApplication.
 */
package com.gz.gynews.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.zalvatia.bean.Page;
import com.zalvatia.cache.CacheStore;
import com.zalvatia.intent.Arguments;
import com.gz.gynews.R;
import com.gz.gynews.application.MyApplication;
import com.gz.gynews.newslist.base.BaseNewsListFragment;
import com.gz.gynews.newslist.base.NewsPageLoader;
import com.gz.gynews.model.Column;
import com.gz.gynews.model.LiveNews;

import java.util.ArrayList;
import java.util.List;

public class LiveNewsListFragment extends BaseNewsListFragment<LiveNews> {

    /**
     * Page counter kept between fetchPage calls; it starts at 1 and only fetchPage changes it.
     */
    private int pageNo = 1;
    protected Integer index;
    private CacheStore cache = CacheStore.getInstance("LIVE_NEWS");

    @Override
    public void onLoadStart() {
        super.onLoadStart();
    }

    public LiveNewsListFragment() {
        super(LiveNews.class);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_live_news_list, container, false);
    }

    @Override
    protected com.zalvatia.adapter.ItemBinder<LiveNews> createItemBinder(LiveNews data) {
        return new LiveNewsListHolder(this);
    }

    @Override
    protected List<LiveNews> fetchPage(Page page, int action) {
        List<LiveNews> datas = new ArrayList<>();
        // The page size sent with the request is taken from page.MaxResult.
        int count = page.MaxResult;
        // 100：刷新，从第一页开始；101：加载下一页
        if (action == 100) {
            pageNo = 1;
        } else if (action == 101) {
            ++pageNo;
        }
        // Any action other than 100 or 101 leaves pageNo unchanged, so the current page is fetched
        // again.
        try {
            // The channel goes out as index plus one in text form, so index 1 sends "2".
            datas = com.gz.gynews.api.ServiceFactory.getLiveNewsApi()
                    .getLiveNewsList((index + 1) + "", null, pageNo, count);
        } catch (Exception e) {
            // A failed next-page request steps pageNo back before the exception is rethrown, so a
            // retry asks for the same page: pageNo 3 becomes 4, the call throws, and pageNo
            // returns to 3.
            if (action == 101){
                --pageNo;
            }
            throw e;
        }
        return datas;
    }

    @Override
    protected void onPrepare(com.zalvatia.activity.contract.ListHeaderBuilder headers, Arguments arguments) {
        // index is 0 when the argument is absent, and it also forms cacheKey, e.g. index 2 gives
        // "LiveNewsListFragment2".
        index = arguments.get("EXTRA_INDEX_LIVENEWS", 0);
        cacheKey = "LiveNewsListFragment" + index;
        Column column = new Column();
        column.columnId = index.toString();
        column.columnName = "LiveNewsListFragment";
        super.onPrepare(headers, arguments);
    }

    @Override
    public boolean onLoadFailed(NewsPageLoader loader, boolean refresh, List news) {
        return super.onLoadFailed(loader, refresh, news);
    }

    @Override
    protected void onLoadFinished(int position) {
        super.onLoadFinished(position);
    }

    @Override
    public boolean onRefresh() {
        return super.onRefresh();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list position is converted with toAdapterPosition before the adapter is read.
        LiveNews data = adapter.getItemAt(listView.toAdapterPosition(position));
        MyApplication.getInstance().openLiveNews(getActivity(), data);
    }

    @Override
    public String toString() {
        return "LiveNewsListFragment" + index;
    }
}
