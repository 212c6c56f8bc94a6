/*
 * Shows one foreign-news column as a paged list under a banner header. onPrepare picks the column
 * from the cached user columns by the EXTRA_INDEX argument and sets cacheKey from it. It then adds
 * the NewsBannerView header, plus a three-image row for column "1". fetchPage asks the news API
 * for page pageIndex of that column. A pull to refresh reloads both the banner and the list, and
 * the banner header is removed when the banner's task reports back through onTaskFinished.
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
import com.gz.gynews.application.ForeignChannelManager;
import com.gz.gynews.application.MyApplication;
import com.gz.gynews.newslist.base.BaseNewsListFragment;
import com.gz.gynews.newslist.base.NewsPageLoader;
import com.gz.gynews.callback.TaskCallback;
import com.gz.gynews.model.Column;
import com.gz.gynews.model.News;
import com.gz.gynews.api.ServiceFactory;
import com.gz.gynews.ui.NewsBannerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻列表页,每个子栏目的主要页面
 */
public class ForeignNewsListFragment extends BaseNewsListFragment<News> implements TaskCallback {

    // region Field

    /**
     * 当前栏目
     */
    protected Column column;

    /**
     * @see NewsBannerView
     */
    protected NewsBannerView bannerView;
    /**
     * The header that wraps the banner, kept so onTaskFinished can remove it.
     */
    protected View listHeaderView;

    /**
     * 栏目编号
     */
    protected Integer columnIndex;

    /**
     * Kept so onPrepare can inflate the banner row. It is null until the view-creating override
     * has run.
     */
    private LayoutInflater inflater;
    /**
     * Set only for column "1" in onPrepare and null for every other column.
     */
    private LinearLayout bannerLayout;
    private ImageView bannerFirst;
    private ImageView bannerSecond;
    private ImageView bannerThird;
    /**
     * A single listener is shared by all three banner images and tells them apart by view id.
     */
    private View.OnClickListener bannerClickListener = new ForeignBannerClickListener(this);

    /**
     * 当前页面
     */
    private int pageIndex = 1;

    // endregion Field

    // region Constructors

    public ForeignNewsListFragment() {
        // News.class is the type the base class reads and writes the cached rows with.
        super(News.class);
    }

    // endregion Constructors

    // region Methods

    @Override
    public void onLoadStart() {
        super.onLoadStart();
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        this.inflater = inflater;
        return inflater.inflate(R.layout.fragment_news_list, container, false);
    }

    @Override
    public com.zalvatia.adapter.ItemBinder<News> createItemBinder(News tag) {
        // Every row gets the same holder type, which hides its advert block.
        return new ForeignNewsAdvertHolder(this);
    }

    @Override
    public List<News> fetchPage(Page page, int loadtype) {
        List<News> result = new ArrayList<News>();
        // The page size comes from the Page object; only the index is kept here.
        int maxResult = page.MaxResult;

        // 100 restarts at page 1 and 101 moves to the next page; any other type reloads the
        // current page.
        if (loadtype == 100) {
            // 刷新时加载第一页
            pageIndex = 1;
        } else if (loadtype == 101) {
            // 加载更多时加载下一页
            pageIndex = pageIndex + 1;
        }
        try {
            // Uses the column that onPrepare chose, with pageIndex already moved for loadtype.
            result = ServiceFactory.getNewsApi().getNewsListByColumn(column.columnId, pageIndex, maxResult);
        } catch (Exception e) {
            // A failed load-more rolls the index back, so a retry asks for the same page: page 3
            // fails, index returns to 2, the next try asks for 3 again.
            if (loadtype == 101) {
                pageIndex = pageIndex - 1;
            }
            throw e;
        }
        return result;
    }

    @Override
    protected void onPrepare(com.zalvatia.activity.contract.ListHeaderBuilder header, Arguments arguments) {

        // 获取当前的栏目编号
        this.columnIndex = arguments.get("EXTRA_INDEX", 0);

        // 获取用户订阅的栏目列表
        List<Column> columns = ForeignChannelManager.getUserColumns();
        // An out-of-range index keeps whatever column was already set.
        if (columns.size() > this.columnIndex) {
            Column node = columns.get(this.columnIndex);
            // Only a different column resets the cache key and drops cached news. Cache key is
            // name plus id, e.g. "News" and "3" give "News3".
            if (!node.equals(this.column)) {
                this.column = node;
                this.cacheKey = this.column.columnName + this.column.columnId;
                // A null adapter makes the base onPrepare start a new empty one, so rows of the
                // old column are not shown.
                this.adapter = null;
            }
        }

        // listView is created in the base onPrepare, so header views can only be added after this
        // call.
        super.onPrepare(header, arguments);

        // 列表头部栏目
        this.bannerView = new NewsBannerView(this, this.column, this);
        // 注意需要设置宽高
        DisplayHelper measure = new DisplayHelper(getActivity());
        // Banner height is 9/16 of measure.getScreenWidth(), e.g. 1080 gives 607.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, measure.getScreenWidth() * 9 / 16);
        this.bannerView.adjustHeight(lp);

        // The banner view is wrapped by ListHeaderBuilder, and its header view is what the list
        // gets.
        this.listHeaderView = new com.zalvatia.activity.contract.ListHeaderBuilder(this.bannerView.getView()).getHeaderView();
        // ListView children need AbsListView.LayoutParams; other param types fail when the header
        // is laid out.
        this.listHeaderView.setLayoutParams(new AbsListView.LayoutParams(
                this.listHeaderView.getLayoutParams()));
        this.listView.addHeaderView(this.listHeaderView);

        // Only the column with id "1" gets the three-image banner row under the header. column
        // must be set by this point.
        if(column.columnId.equals("1")) {
            // With a non-null root and no attach flag, inflate attaches the layout to the new
            // LinearLayout and returns that root. The cast therefore holds, and findViewById
            // searches inside it.
            bannerLayout = (LinearLayout) inflater.inflate(R.layout.news_banner,new LinearLayout(getContext()));
            bannerFirst = (ImageView) bannerLayout.findViewById(R.id.iv_n1);
            bannerSecond = (ImageView) bannerLayout.findViewById(R.id.iv_n2);
            bannerThird = (ImageView) bannerLayout.findViewById(R.id.iv_n3);
            bannerFirst.setOnClickListener(bannerClickListener);
            bannerSecond.setOnClickListener(bannerClickListener);
            bannerThird.setOnClickListener(bannerClickListener);
            listView.addHeaderView(bannerLayout);
        }
    }

    @Override
    public boolean onLoadFailed(NewsPageLoader loader, boolean refresh, List news) {
        return super.onLoadFailed(loader, refresh, news);
    }

    @Override
    protected void onLoadFinished(int mode) {
        super.onLoadFinished(mode);
    }

    @Override
    public boolean onRefresh() {
        // The banner reloads its own news before the list refresh starts.
        this.bannerView.loadNews();
        return super.onRefresh();
    }

    @Override
    public void onTaskFinished() {
        // bannerView was given this fragment as its TaskCallback; this is that callback.
        this.listView.removeHeaderView(this.listHeaderView);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position counts the header rows, so it is mapped to the adapter index first.
        News model = this.adapter.getItemAt(
                this.listView.toAdapterPosition(position)
        );
        // Opening the article is left to MyApplication.
        MyApplication.getInstance().openNews(getActivity(), model);
    }

    // endregion Methods

    @Override
    public String toString() {
        // Same name-plus-id format as cacheKey.
        if (this.column != null) {
            return this.column.columnName + this.column.columnId;
        }
        return super.toString();
    }

}
