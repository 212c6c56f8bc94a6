/*
 * Fetches a page of Q&A entries for a LiveNewsQaFragment and then updates that fragment's list. It
 * works directly on the fragment's fields. pageIndex, pageSize and lastQaId build the request, and
 * qaItems is the list the adapter shows. adapter, refreshList and listView are updated once the
 * fetch is done.
 */
package com.gz.gynews.fragment;

import android.os.Message;

import com.gz.gynews.adapter.LiveNewsQaAdapter;
import com.gz.gynews.api.LiveNewsApi;
import com.gz.gynews.api.ServiceFactory;
import com.gz.gynews.application.MyApplication;
import com.gz.gynews.model.LiveNewsQa;
import com.gz.gynews.model.User;
import com.gz.gynews.util.TextFormatter;
import com.zalvatia.task.BaseTask;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

import org.json.JSONException;

/**
 * Loader for LiveNewsQaFragment. doInBackground(Message) fetches a page into qaItems, and onPostExecute(Message) updates
 * the list views afterwards.
 */
class LiveNewsQaLoadTask extends BaseTask {
	final LiveNewsQaFragment qaFragment;
	private boolean refresh = false;
	/**
	 * With mode 1, onPostExecute only notifies the adapter; every other value goes through the
	 * refresh, load-more and failure handling.
	 */
	private int mode = 0;

	public LiveNewsQaLoadTask(LiveNewsQaFragment fragment, int type,
			boolean refresh) {
		qaFragment = fragment;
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
			qaFragment.pageIndex = 1;
			qaFragment.pageSize = 10;
			// The newest listed entry's id becomes the cursor; an empty list keeps the previous
			// lastQaId, which is null for a new fragment.
			if (qaFragment.qaItems != null && qaFragment.qaItems.size() > 0) {
				qaFragment.lastQaId = qaFragment.qaItems.get(0)
						.getQaId();
			}
			List<LiveNewsQa> liveNewsQaList = api.getLiveNewsQaList(
					qaFragment.liveNews.getLiveNewsId(),
					qaFragment.lastQaId, qaFragment.pageIndex,
					qaFragment.pageSize, refresh);
			for (LiveNewsQa news : liveNewsQaList) {
				news.setQaContent(TextFormatter.format(news.getQaContent()));
				news.setRoleName(TextFormatter.format(news.getRoleName()));
			}

			if (liveNewsQaList != null) {
				// Walking backwards while inserting at 0 puts the fetched page above the old
				// entries in its own order: fetched [a, b] over [x] becomes [b, x] and then [a, b,
				// x].
				for (int y = liveNewsQaList.size() - 1; y > -1; y--) {
					qaFragment.qaItems.add(0, liveNewsQaList.get(y));
				}
			}
		} else {
			// The oldest listed entry is the cursor, so load-more needs at least one entry in
			// qaItems.
			qaFragment.lastQaId = qaFragment.qaItems.get(qaFragment.qaItems.size() - 1).getQaId();
			List<LiveNewsQa> liveNewsQaList = api
					.getLiveNewsQaList(qaFragment.liveNews.getLiveNewsId(), qaFragment.lastQaId,
							qaFragment.pageIndex, qaFragment.pageSize, refresh);

			for (LiveNewsQa news : liveNewsQaList) {
				news.setQaContent(TextFormatter.format(news.getQaContent()));
				news.setRoleName(TextFormatter.format(news.getRoleName()));
			}

			// An empty page leaves qaItems unchanged.
			if (liveNewsQaList.size() > 0) {
				qaFragment.qaItems.addAll(liveNewsQaList);
			}
		}
	}

	@Override
	public boolean onPreExecute() {
		qaFragment.showLoading();
		return super.onPreExecute();
	}

	@Override
	protected boolean onPostExecute(Message msg) {
		switch (mode) {
		case 1:
			qaFragment.adapter.notifyDataSetChanged();
			break;
		default:
			if (isSuccess()) {
				if (refresh) { // 刷新
					if (qaFragment.qaItems.size() > 0) {
						// The adapter is built over qaItems itself, so later changes to that list
						// show after notifyDataSetChanged.
						if (qaFragment.adapter == null) {
							qaFragment.adapter = new LiveNewsQaAdapter(
									qaFragment.getActivity(), qaFragment.qaItems);
							qaFragment.bindAdapter(qaFragment.adapter);
						}
						qaFragment.adapter.notifyDataSetChanged();
						qaFragment.refreshList.finishRefresh();
						qaFragment.refreshList.invalidate();
					} else {
						qaFragment.refreshList.finishRefresh();
					// 无数据
					qaFragment.showEmpty();
					}
				} else {
					// After load-more the list moves to its last row, e.g. with 25 rows it selects
					// position 24.
					qaFragment.adapter.notifyDataSetChanged();
					qaFragment.refreshList.finishLoadMore();
					qaFragment.refreshList.invalidate();
					// 加载更多后显示最新
					qaFragment.listView.setSelection(qaFragment.listView
							.getCount() - 1);
				}
			} else {
				// When isSuccess() is false, a refresh ends the pull and shows the empty view if nothing is
				// listed, while load-more puts the list back into the frame.
				if (refresh) {
					qaFragment.refreshList.finishRefresh();
					// 无数据
					if (qaFragment.qaItems.isEmpty()) {
						qaFragment.showEmpty();
					}
				} else {
					qaFragment.stateFrame.show(qaFragment.refreshList);
					qaFragment.refreshList.finishLoadMore();
				}
			}
			break;
		}
		return false;
	}
}
