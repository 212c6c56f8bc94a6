package com.gz.gynews.ui;

import android.os.Message;

import com.gz.gynews.api.NewsApi;
import com.gz.gynews.api.ServiceFactory;
import com.gz.gynews.api.SpecialTopicApi;
import com.gz.gynews.model.News;

import java.lang.reflect.InvocationTargetException;
import java.util.Date;

import org.json.JSONException;

public class BannerLoader extends com.zalvatia.m.i {
    final NewsBannerView banner;

    public BannerLoader(NewsBannerView banner) {
        this.banner = banner;
    }

    @Override
    protected void a(Message msg) throws IllegalAccessException,
            InstantiationException, InvocationTargetException, JSONException {
        // Column id "10" is served by the topic API, and every other column by the top-news API.
        if (banner.column.columnId.equals("10")) {
            // 调取专题接口
            SpecialTopicApi specialtopicServ = ServiceFactory
                    .getSettingsService();
            banner.newsList = specialtopicServ.getTopList();
        } else {
            NewsApi newsServ = ServiceFactory.getMediaService();
            banner.newsList = newsServ
                    .getTopNewsListByColumn(banner.column.columnId);
        }
        // The cache and its time are rewritten only on a non-empty result, so an empty or null
        // response keeps the previous cache.
        if (banner.newsList != null && banner.newsList.size() > 0) {
            com.zalvatia.d.e cache = banner.getCache();
            cache.a("KEY_CACHETIME", (Object) new Date());
            cache.a(NewsBannerView.newsClassName, banner.newsList, News.class);
        }
    }

    @Override
    protected void a(Throwable e) {
        com.zalvatia.d.e cache = banner.getCache();
        // On failure, the cached list replaces newsList before the base error handling runs.
        banner.newsList = cache.b(NewsBannerView.newsClassName, News.class);
        if (!com.zalvatia.n.b.a.a(banner.newsList)) {
            k = 1;
        }
        super.a(e);
    }

    @Override
    public boolean a() {
        banner.showPlaceholder();
        return super.a();
    }

    @Override
    protected boolean b(Message msg) {
        if (e()) {
            // Pages are rebuilt only for a non-empty list. Otherwise the callback is told the task
            // finished.
            if (banner.newsList != null && banner.newsList.size() > 0) {
                banner.showNews(banner.newsList);
                banner.b();
            } else {
                if (banner.listener != null) {
                    banner.listener.onTaskFinished();
                }
            }
        } else {
            if (banner.listener != null) {
                banner.listener.onTaskFinished();
            }
        }
        return false;
    }
}
