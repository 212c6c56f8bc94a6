/*
 * Shows one news column as a paged list, topped by a slide banner and, for column "1" only, a row
 * of three shortcut images. onPrepare picks the column from the user's column list by the
 * EXTRA_INDEX argument, then builds and adds the header views. fetchPage keeps its own page
 * counter in step with refresh and load-more requests and chooses the API by column id. A refresh
 * also reloads the banner; the fragment is the banner's TaskCallback, and onTaskFinished removes
 * the banner header.
 */
package com.gz.gynews.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalvatia.bean.Page;
import com.zalvatia.intent.Arguments;
import com.zalvatia.util.DisplayHelper;
import com.gz.gynews.R;
import com.gz.gynews.api.ServiceFactory;
import com.gz.gynews.application.ChannelManager;
import com.gz.gynews.application.MyApplication;
import com.gz.gynews.callback.TaskCallback;
import com.gz.gynews.newslist.base.BaseNewsListFragment;
import com.gz.gynews.newslist.base.NewsPageLoader;
import com.gz.gynews.model.Column;
import com.gz.gynews.model.News;
import com.gz.gynews.ui.NewsBannerView;

import java.util.ArrayList;
import java.util.List;

public class NewsListFragment extends BaseNewsListFragment<News> implements TaskCallback {

    protected Column column;//当前栏目
    /**
     * One-based page counter sent to the news APIs. It is reset to 1 on refresh and advanced on
     * load more, separately from the Page offsets the base class passes in.
     */
    private int page = 1;
    protected Integer index;
    /**
     * A single listener serves all three shortcut images and tells them apart by view id.
     */
    private View.OnClickListener bannerClickListener = new BannerClickListener(this);
    private LinearLayout bannerLayout;
    private ImageView bannerImage1;
    private ImageView bannerImage2;
    private ImageView bannerImage3;
    private LayoutInflater inflater;

    protected View headerView;
    protected NewsBannerView bannerView;

    public NewsListFragment() {
        super(News.class);
    }

    @Override
    public void onLoadStart() {
        super.onLoadStart();
    }

    @Override
    protected View createView(LayoutInflater layoutInflater, ViewGroup group) {
        inflater = layoutInflater;
        return layoutInflater.inflate(R.layout.fragment_news_list, group, false);
    }

    @Override
    public com.zalvatia.adapter.ItemBinder<News> createItemBinder(News news) {
        return new NewsAdvertHolder(this);
    }


    @Override
    public List<News> fetchPage(Page page, int mode) {
        List<News> news = new ArrayList<News>();
        int maxResult = page.MaxResult;
        // Mode 100 (refresh) resets the counter to 1 and mode 101 (load more) moves it ahead by
        // one; any other mode reuses the current page.
        if (mode == 100) {//刷新
            this.page = 1;
        } else if (mode == 101) {//加载更多
            this.page++;
        }
        try {
            String columnId = column.columnId;
            // Column "10" is paged from the special topic API; every other column comes from the
            // news API.
            if (columnId.equals("10")) {
                news = ServiceFactory.getSpecialTopicApi().getSpecialTopicList(this.page, maxResult);
            } else {
                news = ServiceFactory.getNewsApi().getNewsListByColumn(columnId, this.page, maxResult);
            }
        } catch (Exception ex) {
            // A failed load-more rolls the counter back so a retry asks for the same page: if page
            // 3 fails, the counter returns to 2 and the next load-more increments it to 3 again.
            if (mode == 101) {
                this.page--;
            }
            throw ex;
        }
        return news;
    }


    @Override
    protected void onPrepare(com.zalvatia.activity.contract.ListHeaderBuilder view, Arguments bundle) {
        // EXTRA_INDEX defaults to 0; when it is beyond the end of the user's column list, the
        // column already held is kept.
        index = bundle.get("EXTRA_INDEX", 0);
        List<Column> columns = ChannelManager.getUserColumns();
        if (columns.size() > index) {
            Column col = columns.get(index);
            // cacheKey and adapter are reset only when the column really changes.
            if (!col.equals(column)) {
                column = col;
                // The key joins name and id, so name "A" with id "3" gives "A3"; String.valueOf
                // turns a null name into "null".
                cacheKey = String.valueOf(column.columnName) + column.columnId;
                adapter = null;
            }
        }
        super.onPrepare(view, bundle);
        bannerView = new NewsBannerView(this, column, this);
        DisplayHelper viewMeasure = new DisplayHelper(getActivity());
        // The banner height is 9/16 of the screen width: a 1080 px wide screen gives 1080 * 9 / 16
        // = 607 px after integer division.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (viewMeasure.getScreenWidth() * 9) / 16);//16:9
        bannerView.adjustHeight(layoutParams);
        headerView = new com.zalvatia.activity.contract.ListHeaderBuilder(bannerView.getView()).getHeaderView();
        // ListView needs AbsListView.LayoutParams on its header views, so the current params are
        // copied into that type.
        AbsListView.LayoutParams layoutLp = new AbsListView.LayoutParams(headerView.getLayoutParams());
        headerView.setLayoutParams(layoutLp);
        listView.addHeaderView(headerView);

        if (column.columnId.equals("1")) {//只在栏目1中添加“经济数据、采访线、贵州故事”banner
            // Because a root is given and no attach flag, inflate adds the layout to the new
            // LinearLayout and returns that wrapper, and the wrapper becomes the header;
            // findViewById still reaches the images inside it.
            bannerLayout = (LinearLayout) inflater.inflate(R.layout.news_banner, new LinearLayout(getContext()));
            bannerImage1 = (ImageView) bannerLayout.findViewById(R.id.iv_n1);
            bannerImage2 = (ImageView) bannerLayout.findViewById(R.id.iv_n2);
            bannerImage3 = (ImageView) bannerLayout.findViewById(R.id.iv_n3);
            bannerImage1.setOnClickListener(bannerClickListener);
            bannerImage2.setOnClickListener(bannerClickListener);
            bannerImage3.setOnClickListener(bannerClickListener);
            listView.addHeaderView(bannerLayout);
        }
    }

    @Override
    protected void onLoadFinished(int position) {
        super.onLoadFinished(position);
    }


    @Override
    public boolean onRefresh() {
        bannerView.loadNews();
        return super.onRefresh();
    }

    @Override
    public boolean onLoadFailed(NewsPageLoader loader, boolean refresh, List data) {
        return super.onLoadFailed(loader, refresh, data);
    }


    @Override
    public String toString() {
        // Gives the column name followed by its id, the same text as cacheKey, and falls back to
        // the superclass form before any column is set.
        return column != null ? column.columnName + column.columnId : super.toString();
    }

    @Override
    public void onTaskFinished() {
        // Only the slide banner header is removed; the shortcut row added for column "1" stays in
        // place.
        listView.removeHeaderView(headerView);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // ListView positions count the header views, so the position is mapped through
        // toAdapterPosition before the adapter is read.
        News selected = adapter.getItemAt(listView.toAdapterPosition(position));
        MyApplication.getInstance().openNews(getActivity(), selected);
    }
}
