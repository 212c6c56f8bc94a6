/*
 * Shows the user's saved favorites as a paged list. The base list fragment asks fetchPage for each
 * page, and fetchPage turns the page offset into a one-based page number for FavoriteManager.
 * Tapping an item converts it to News and opens it through the application. The other overrides
 * supply the layout, list view and content frame, a progress view while loading and an empty view.
 */
package com.gz.gynews.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zalvatia.bean.Page;
import com.gz.gynews.R;
import com.gz.gynews.application.FavoriteManager;
import com.gz.gynews.application.MyApplication;
import com.gz.gynews.model.FavoriteNews;
import com.gz.gynews.newslist.base.BaseListFragment;
import com.gz.gynews.ui.EmptyView;
import com.gz.gynews.ui.LoadingView;
import com.gz.gynews.ui.ProgressView;
import com.gz.gynews.ui.StateView;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

import org.json.JSONException;

/**
 * 我的收藏
 */
public class FavoriteNewsFragment extends BaseListFragment<FavoriteNews> {

    // region Constructors

    public FavoriteNewsFragment() {
        super(FavoriteNews.class);
    }

    // endregion Constructors

    // region Methods

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.module_listview, null);
    }

    @Override
    protected ListView findListView(com.zalvatia.activity.contract.ActivityRouter router) {
        return (ListView) router.findView(R.id.modulelistview_listview);
    }

    @Override
    public com.zalvatia.adapter.ItemBinder<FavoriteNews> createItemBinder(FavoriteNews item) {
        // Every item gets a FavoriteNewsAdapter wrapping a NewsHolder, so favorites are drawn with
        // the same holder as ordinary news rows.
        return new FavoriteNewsAdapter(this, new com.gz.gynews.adapter.NewsHolder());
    }

    @Override
    public List<FavoriteNews> fetchPage(Page page, int msgFlag) throws IllegalAccessException, java.lang.InstantiationException, InvocationTargetException, JSONException {
        int maxResult = page.MaxResult;
        // The one-based page number comes from the offset by integer division: FirstResult 20 with
        // MaxResult 10 gives 20 / 10 + 1 = 3, and an offset of 25 also gives 3 because the
        // division rounds down. A MaxResult of 0 would throw ArithmeticException.
        return FavoriteManager.getFavorites(page.FirstResult / page.MaxResult + 1, maxResult);
    }

    @Override
    protected void onItemSelected(FavoriteNews favorite, int position) {
        MyApplication.getInstance().openNews(getActivity(), favorite.toNews());
    }

    @Override
    protected com.zalvatia.helper.ContentFrameHelper createContentFrame(com.zalvatia.activity.contract.ActivityRouter router) {
        return new com.zalvatia.helper.ContentFrameHelper(this, R.id.modulelistview_contentframe);
    }

    @Override
    protected LoadingView createLoadingView(com.zalvatia.activity.contract.ActivityRouter router) {
        return new ProgressView(router);
    }

    @Override
    protected StateView createStateView(com.zalvatia.activity.contract.ActivityRouter router) {
        return new EmptyView(router);
    }

    // endregion Methods

}
