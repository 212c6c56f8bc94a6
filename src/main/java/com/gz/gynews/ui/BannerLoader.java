/*
 * Background task that fetches the top news for the banner's column and caches it, falling back to
 * the cached list on error. onPreExecute shows a placeholder, and doInBackground writes
 * banner.newsList and the cache. onError reloads newsList from the cache, and onPostExecute either
 * renders the list or notifies the banner's TaskCallback.
 */
package com.gz.gynews.ui;

import android.os.Message;

import com.gz.gynews.api.NewsApi;
import com.gz.gynews.api.ServiceFactory;
import com.gz.gynews.api.SpecialTopicApi;
import com.gz.gynews.model.News;
import com.zalvatia.cache.CacheStore;
import com.zalvatia.task.BaseTask;
import com.zalvatia.util.ListUtil;

import java.lang.reflect.InvocationTargetException;
import java.util.Date;

import org.json.JSONException;

public class BannerLoader extends BaseTask {
    final NewsBannerView banner;

    public BannerLoader(NewsBannerView banner) {
        this.banner = banner;
    }

    @Override
    protected void doInBackground(Message msg) throws IllegalAccessException,
            InstantiationException, InvocationTargetException, JSONException {
        // Column id "10" is served by the special-topic API; every other column id goes to the
        // news API with that id.
        if (banner.column.columnId.equals("10")) {
            // 调取专题接口
            SpecialTopicApi topicApi = ServiceFactory
                    .getSpecialTopicApi();
            banner.newsList = topicApi.getTopList();
        } else {
            NewsApi newsApi = ServiceFactory.getNewsApi();
            banner.newsList = newsApi
                    .getTopNewsListByColumn(banner.column.columnId);
        }
        // The cache and its timestamp are written only for a non-empty list. An empty response
        // leaves the old entries and the old time in place.
        if (banner.newsList != null && banner.newsList.size() > 0) {
            CacheStore cache = banner.getCache();
            cache.put("KEY_CACHETIME", new Date());
            cache.putList(NewsBannerView.newsClassName, banner.newsList, News.class);
        }
    }

    @Override
    protected void onError(Throwable e) {
        CacheStore cache = banner.getCache();
        banner.newsList = cache.getList(NewsBannerView.newsClassName, News.class);
        if (!ListUtil.isEmpty(banner.newsList)) {
            // resultCode becomes 1 only when the cache gave a non-empty list; otherwise it keeps
            // the value it already had.
            resultCode = 1;
        }
        super.onError(e);
    }

    @Override
    public boolean onPreExecute() {
        banner.showPlaceholder();
        return super.onPreExecute();
    }

    @Override
    protected boolean onPostExecute(Message msg) {
        // The TaskCallback hears onTaskFinished only when nothing is rendered, either after a
        // failure or after an empty list; a null listener is skipped.
        if (isSuccess()) {
            if (banner.newsList != null && banner.newsList.size() > 0) {
                banner.showNews(banner.newsList);
                banner.show();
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
