/*
 * Loads one page of a special topic's news for SpecialActivity; the activity's refreshing flag
 * selects a full refresh or a load-more. The worker step adjusts the activity's page counter and
 * stores the API result in topics. The post step then either rebuilds the adapter and banner or
 * appends to the existing adapter. On failure it undoes a load-more's page change.
 */
package com.gz.gynews.activity;

import android.os.Message;

import com.zalvatia.image.ImageLoader;
import com.zalvatia.task.BaseTask;
import com.gz.gynews.adapter.NewsAdapter;
import com.gz.gynews.api.ServiceFactory;
import com.gz.gynews.api.SpecialTopicApi;
import com.gz.gynews.application.MyApplication;
import com.gz.gynews.model.News;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

import org.json.JSONException;

public class SpecialTopicTask extends BaseTask {

    final SpecialActivity activity;

    public SpecialTopicTask(SpecialActivity instance) {
        activity = instance;
    }

    @Override
    protected void doInBackground(Message msg) throws IllegalAccessException, InstantiationException, InvocationTargetException, JSONException {
        SpecialTopicApi specialTopicApi = ServiceFactory.getSpecialTopicApi();
        String userId = "";
        String token = "";
        if (MyApplication.getInstance().getLoginUser() != null) {
            userId = MyApplication.getInstance().getLoginUser().userId;
            token = MyApplication.getInstance().getLoginUser().token;
        }
        // Example: after pages 0 and 1 have loaded, page is 1. A load-more makes it 2 and requests
        // page 2, while a refresh resets it to 0.
        if (activity.refreshing) {
            activity.page = 0;
        } else {
            activity.page++;
        }
        activity.topics = specialTopicApi.getSpecialTopics(activity.news.topicId, userId, token, activity.page, activity.pageSize);
    }

    @Override
    protected boolean onPostExecute(Message msg) {
        if (isSuccess()) {
            if (activity.refreshing) {
                activity.listView.finishRefresh();

                List<News> newses = activity.topics.newses;
                for (News news : newses) {
                    news.topicIsPass = false;
                }
                // A refresh replaces the adapter outright, dropping earlier pages, and resets the
                // banner text and image from the same response.
                activity.adapter = new NewsAdapter(activity.getActivity(), newses);
                activity.bannerDesc.setText(activity.topics.topicDescription);
                ImageLoader.load(activity.topics.topicImageUrl + "?imageView2/1/w/480/h/360/q/100", activity.bannerImage);
                activity.bindAdapter(activity.adapter);
            } else {
                activity.listView.finishLoadMore();
                // A load-more appends to the adapter that an earlier refresh built, so it relies
                // on that refresh having succeeded.
                activity.adapter.addAll(activity.topics.newses);
            }
        } else {
            // Any failure ends with finishFailed, whether it was a refresh or a load-more; a failed
            // load-more asks for the same page next time, and a first load that failed offers a retry.
            activity.listView.finishFailed();
            if (!activity.refreshing) {
                activity.page--;
            } else if (activity.topics == null) {
                activity.showLoadError(failure);
            }
        }
        return false;
    }
}
