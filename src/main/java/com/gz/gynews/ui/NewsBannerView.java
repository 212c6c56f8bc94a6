/*
 * Top-news carousel for one column. The constructor reads a per-column cache and either renders
 * its list at once or, when the stored time is over an hour old, starts a BannerLoader. The loader
 * fetches fresh news, writes the cache and then calls showNews and show or the TaskCallback.
 * showNews turns each news item into a page with an image and a title row, and page taps open the
 * matching news through MyApplication.
 */
package com.gz.gynews.ui;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gz.gynews.R;
import com.gz.gynews.application.MyApplication;
import com.gz.gynews.callback.TaskCallback;
import com.gz.gynews.model.Column;
import com.gz.gynews.model.News;
import com.gz.gynews.view.SlidingPlayView;
import com.gz.gynews.view.listener.BannerItemClickListener;
import com.zalvatia.cache.CacheStore;
import com.zalvatia.image.ImageLoader;
import com.zalvatia.util.TimeSpan;
import com.zalvatia.view.StateModule;
import com.zalvatia.view.ViewModule;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 新闻轮播类
 */
public class NewsBannerView extends ViewModule implements StateModule, BannerItemClickListener {
    /**
     * Class name used as the key of the cached list and as the prefix of each column's cache store
     * name.
     */
    static final String newsClassName = News.class.getName();
    Column column = null;
    /**
     * Shared with BannerLoader, which overwrites it from the network or from the cache.
     */
    List<News> newsList = null;
    TaskCallback listener = null;
    private com.zalvatia.activity.contract.ActivityRouter activity = null;
    private SlidingPlayView bannerView = null;
    /**
     * Cached news younger than this is shown without a network load.
     */
    private static TimeSpan cacheDuration = TimeSpan.fromMinutes(60.0);
    /**
     * Created in the field initializer, so the same loader instance is posted on every loadNews
     * call.
     */
    private BannerLoader loader = new BannerLoader(this);

    /**
     * 新闻轮播类构造函数
     *
     * @param activity 界面
     * @param column   栏目
     * @param listener 回调接口类
     */
    public NewsBannerView(com.zalvatia.activity.contract.ActivityRouter activity, Column column,
                          TaskCallback listener) {
        super(activity);
        this.activity = activity;
        this.column = column;
        if (hasView()) {
            bannerView = activity.findView(R.id.module_banner,
                    SlidingPlayView.class);
            bannerView.setLoop(true);
            CacheStore cache = getCache();
            // With no stored time the default is the epoch, so a first run always loads. For
            // example, news cached 30 minutes ago is shown from the cache, while news cached 90
            // minutes ago triggers a load.
            Date cacheTime = cache.getDate("KEY_CACHETIME", new Date(0));
            if (TimeSpan.between(cacheTime, new Date()).isLongerThan(cacheDuration)) {
                // newsList is emptied before the background load replaces it.
                newsList = new ArrayList<>();
                loadNews();
            } else {
                newsList = cache.getList(newsClassName, News.class);
                showNews(newsList);
            }
            // The callback is kept only when hasView() is true. Otherwise listener stays null and the
            // loader notifies nobody.
            this.listener = listener;
        }

    }

    final CacheStore getCache() {
        // One cache store per column: its name is the News class name followed by the column id.
        return CacheStore.getInstance(newsClassName + column.columnId);
    }

    @Override
    public void onItemClick(int index) {
        if (newsList != null && newsList.size() > 0) {
            News news = newsList.get(index);
            MyApplication.getInstance().openNews(activity.getActivity(), news);
        }

    }

    /**
     * 调整高度
     *
     * @param params 布局参数
     */
    public void adjustHeight(LinearLayout.LayoutParams params) {
        // Adds the banner title row height to the caller's params height and applies those same
        // params to the banner; for example, 200px plus a 40px dimension gives 240px.
        params.height += bannerView.getContext().getResources()
                .getDimensionPixelOffset(R.dimen.home_banner_title_h);
        bannerView.setLayoutParams(params);
    }

    /**
     * 显示新闻
     *
     * @param list 新闻列表
     */
    @SuppressLint("InflateParams")
    public void showNews(List<News> list) {
        // The list is copied into newsList, and all old pages are removed before the new ones are
        // added.
        newsList = new ArrayList<>(list);
        bannerView.removeAllViews();
        for (int i = 0; i < newsList.size(); i++) {
            ImageView image = new ImageView(bannerView.getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // A fixed sizing query for 854 by 480 is appended to each image URL; the callback then
            // fills this page's ImageView or sets the default image.
            ImageLoader.load(newsList.get(i).nHomeImageUrl
                            + "?imageView2/1/w/854/h/480/q/100",
                    new BannerImageCallback(this, image));
            View view = LayoutInflater.from(bannerView.getContext()).inflate(
                    R.layout.fragment_news_list_banner_title, null);
            ImageView bannerTitleIcon = (ImageView) view
                    .findViewById(R.id.banner_title_icon);
            // Topic is checked first, so an item that is both a topic and a special type shows the
            // special icon.
            if (newsList.get(i).isTopic()) {
                // 如果是专栏
                bannerTitleIcon.setImageResource(R.drawable.icon_special);
                bannerTitleIcon.setVisibility(View.VISIBLE);
            } else if (newsList.get(i).isSpecialType()) {
                bannerTitleIcon.setImageResource(R.drawable.icon_picnews);
                bannerTitleIcon.setVisibility(View.VISIBLE);
            } else {
                bannerTitleIcon.setVisibility(View.GONE);
            }
            TextView title = (TextView) view
                    .findViewById(R.id.banner_title_title);
            title.setText(newsList.get(i).nTitle);

            bannerView.addPage(image, view);
        }
        bannerView.setOnItemClickListener(this);
    }

    @Override
    protected View findModuleView(com.zalvatia.activity.contract.ActivityView activityView) {
        return activityView.findView(R.id.module_banner);
    }

    /**
     * 加载新闻
     */
    public void loadNews() {
        MyApplication.postTask(loader);
    }

    /**
     * 显示占位图
     */
    public void showPlaceholder() {
        // Only an empty banner gets the placeholder page, so a reload over news already shown
        // keeps that news visible.
        if (bannerView.getCount() == 0) {
            ImageView placeholder = new ImageView(bannerView.getContext());
            placeholder.setImageResource(R.drawable.img_default);
            placeholder.setScaleType(ImageView.ScaleType.CENTER_CROP);
            bannerView.addPageWithTitle(placeholder, "");
        }

    }

}
