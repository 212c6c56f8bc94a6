/*
 * Loads one page of a column's news for NewsActivity, either replacing the list on refresh or
 * appending the next page. The page counter lives on the activity and is changed in doInBackground
 * before the request. onPostExecute rolls it back when a load-more finds nothing or fails.
 */
package com.gz.gynews.activity;

import android.os.Message;

import com.gz.gynews.adapter.NewsAdapter;
import com.gz.gynews.api.NewsApi;
import com.gz.gynews.api.ServiceFactory;
import com.gz.gynews.model.News;
import com.zalvatia.task.BaseTask;

import java.util.List;

class NewsListTask extends BaseTask {

    final NewsActivity activity;
    private List<News> news;
    private boolean refresh = true;

    public NewsListTask(NewsActivity activity, boolean refresh) {
        super();
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    protected void doInBackground(Message msg) {

        NewsApi service = ServiceFactory.getNewsApi();
        String columnId = activity.column.columnId;

        // Refresh always restarts at page 1; load-more advances first, so a list on page 3
        // requests page 4.
        if (!refresh) {

            activity.currentPage++;
        } else {

            activity.currentPage = 1;
        }

        news = service.getNewsListByColumn(columnId, activity.currentPage, activity.pageSize);
    }

    @Override
    public boolean onPreExecute() {

        return super.onPreExecute();
    }

    @Override
    protected boolean onPostExecute(Message msg) {

        if (isSuccess()) {

            if (refresh) {

                // The adapter is built on the first refresh and reused afterwards; replaceAll then
                // swaps in the new page.
                if (activity.adapter == null) {

                    activity.adapter = new NewsAdapter(activity.getActivity(), news);
                }

                activity.adapter.replaceAll(news);
                activity.bindNewsAdapter(activity.adapter);
                activity.listView.finishRefresh();
            } else {

                // An empty or null page means nothing more to load, so the increment made in
                // doInBackground is undone, e.g. 4 goes back to 3.
                if (news != null && news.size() > 0) {

                    activity.adapter.addAll(news);
                } else {

                    activity.showToast("没有更多数据了");

                    if (activity.currentPage > 0) {

                        activity.currentPage--;
                    }
                }

                activity.listView.finishLoadMore();
            }
        } else {

            // A failed refresh leaves the counter at 1, while a failed load-more steps back the
            // same way an empty page does. The guard keeps the counter from going below 0.
            if (!refresh && activity.currentPage > 0) {

                activity.currentPage--;
            }
            activity.showNoData();
        }
        return false;
    }
}
