/*
 * Loads one page of live-news content for a LiveNewsVideoFragment and then updates that fragment's
 * list views. The task reads and writes the fragment's fields directly. pageIndex, pageSize and
 * lastContentId build the request, and contents is the list the adapter shows. The fragment must
 * therefore set up contents, liveNews, loadingView and refreshList before it posts the task.
 */
package com.gz.gynews.fragment;

import android.os.Message;

import com.gz.gynews.adapter.LiveNewsContentAdapter;
import com.gz.gynews.api.LiveNewsApi;
import com.gz.gynews.api.ServiceFactory;
import com.gz.gynews.application.MyApplication;
import com.gz.gynews.model.LiveNewsContent;
import com.gz.gynews.model.User;
import com.gz.gynews.util.TextFormatter;
import com.zalvatia.task.BaseTask;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

import org.json.JSONException;

/**
 * Loader for LiveNewsVideoFragment. doInBackground(Message) fetches a page and merges it into contents, and
 * onPostExecute(Message) updates the list views afterwards.
 */
class LiveNewsLoadTask extends BaseTask {
	final LiveNewsVideoFragment newsFragment;
	private boolean refresh = false;
	/**
	 * With mode 1, onPostExecute only notifies the adapter; any other value runs the full success
	 * and failure handling.
	 */
	private int mode = 0;

	public LiveNewsLoadTask(LiveNewsVideoFragment fragment, int type,
			boolean refresh) {
		newsFragment = fragment;
		this.refresh = refresh;
		mode = type;
	}

	@Override
	protected void doInBackground(Message msg) throws IllegalAccessException,
			InstantiationException, InvocationTargetException, JSONException {
		LiveNewsApi api = ServiceFactory.getLiveNewsApi();

		User user = MyApplication.getInstance().getLoginUser();
		String userId = null, token = null;
		if (user != null) {
			userId = user.userId;
			token = user.token;
		}
		if (refresh) { // 刷新
			// 下拉刷新的时候从最新开始
			newsFragment.pageIndex = 1;
			newsFragment.pageSize = 10;
			// When items are present, the newest item's id becomes the cursor; an empty list keeps
			// the previous lastContentId, which is null on a new fragment.
			if (newsFragment.contents != null && newsFragment.contents.size() > 0) {
				newsFragment.lastContentId = newsFragment.contents.get(0)
						.getContentId();
			}
			List<LiveNewsContent> liveNewsContent = api.getLiveNewsContentList(
					newsFragment.liveNews.getLiveNewsId(),
					newsFragment.lastContentId, newsFragment.pageIndex,
					newsFragment.pageSize, refresh);
			// Both text fields of each fetched item pass through TextFormatter before the item
			// enters the shared list.
			for (LiveNewsContent news : liveNewsContent) {
				news.setContent(TextFormatter.format(news.getContent()));
				news.setRoleName(TextFormatter.format(news.getRoleName()));
			}

			if (liveNewsContent != null) {
				// Inserting at 0 from the last fetched item backwards keeps the fetched order on
				// top: fetched [a, b, c] over [x] gives [c, x], then [b, c, x], then [a, b, c, x].
				for (int y = liveNewsContent.size() - 1; y > -1; y--) {
					newsFragment.contents.add(0, liveNewsContent.get(y));
				}
			}
		} else {
			// Load-more uses the oldest listed item as the cursor, so contents must hold at least
			// one item; pageIndex and pageSize are sent unchanged.
			newsFragment.lastContentId = newsFragment.contents.get(
					newsFragment.contents.size() - 1).getContentId();
			List<LiveNewsContent> liveNewsContentList = api
					.getLiveNewsContentList(newsFragment.liveNews
							.getLiveNewsId(), newsFragment.lastContentId,
							newsFragment.pageIndex, newsFragment.pageSize,
							refresh);

			for (LiveNewsContent news : liveNewsContentList) {
				news.setContent(TextFormatter.format(news.getContent()));
				news.setRoleName(TextFormatter.format(news.getRoleName()));
			}

			if (liveNewsContentList.size() > 0) {
				newsFragment.contents.addAll(liveNewsContentList);
			}
		}
	}

	@Override
	public boolean onPreExecute() {
		// The loading text is set before the base pre-execute step runs.
		newsFragment.showLoading();
		return super.onPreExecute();
	}

	@Override
	protected boolean onPostExecute(Message msg) {
		switch (mode) {
		case 1:
			newsFragment.adapter.notifyDataSetChanged();
			break;
		default:
			if (isSuccess()) {
				if (refresh) { // 刷新
					if (newsFragment.contents.size() > 0) {
						// The adapter is created and bound only on the first refresh that returns
						// items; later refreshes reuse it and just notify it.
						if (newsFragment.adapter == null) {
							newsFragment.adapter = new LiveNewsContentAdapter(
									newsFragment.getActivity(), newsFragment.contents);
							newsFragment.bindAdapter(newsFragment.adapter);
						}
						newsFragment.adapter.notifyDataSetChanged();
						newsFragment.refreshList.finishRefresh();
						newsFragment.refreshList.invalidate();
					} else {
						newsFragment.refreshList.finishRefresh();
					// 无数据
					newsFragment.showEmpty();
					}
				} else {
					newsFragment.adapter.notifyDataSetChanged();
					newsFragment.refreshList.finishLoadMore();
					newsFragment.refreshList.invalidate();
					// 加载更多后显示最新
					newsFragment.listView.setSelection(newsFragment.listView
							.getCount() - 1);
				}
			} else {
				// A failed refresh shows the empty view only when nothing is listed, so items
				// already on screen stay; a failed load-more puts the list back into the frame.
				if (refresh) {
					newsFragment.refreshList.finishRefresh();
					// 无数据
					if (newsFragment.contents.isEmpty()) {
						newsFragment.showEmpty();
					}
				} else {
					newsFragment.stateFrame.show(newsFragment.refreshList);
					newsFragment.refreshList.finishLoadMore();
				}
			}
			break;
		}
		return false;
	}
}
