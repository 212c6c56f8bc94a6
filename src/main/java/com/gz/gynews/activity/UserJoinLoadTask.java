package com.gz.gynews.activity;

import android.os.Message;

import com.gz.gynews.adapter.PlayAdapter;
import com.gz.gynews.api.PlayApi;
import com.gz.gynews.api.ServiceFactory;
import com.gz.gynews.application.MyApplication;
import com.gz.gynews.model.Play;
import com.gz.gynews.model.User;
import com.zalvatia.task.BaseTask;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

import org.json.JSONException;

class UserJoinLoadTask extends BaseTask {
	final UserJoinActivity activity;
	private int type;
	private boolean refresh; // 刷新
	private List<Play> list; // the fetched page, added to activity.plays in onPostExecute() on the UI thread

	public UserJoinLoadTask(UserJoinActivity activity, int type, boolean refresh) {
		super();
		// Overwritten by the argument right away. refresh picks the first page versus the next page.
		this.refresh = true;
		this.activity = activity;
		this.type = type;
		this.refresh = refresh;
	}

	protected void doInBackground(Message message) throws IllegalAccessException, InstantiationException, InvocationTargetException, JSONException {
		PlayApi playApi = ServiceFactory.getPlayApi();
		String userId = "";
		String token = "";
		User user = MyApplication.getInstance().getLoginUser();
		if (user != null) {
			userId = user.userId;
			token = user.token;
		}
		// Only type 0 loads; any other type leaves plays unchanged.
		switch (type) {
		case 0:
			// Refresh resets to page 1 with 10 per page. Otherwise page advances before the fetch and
			// stays advanced even when the result is empty.
			if (refresh) {
				activity.page = 1;
				activity.pageSize = 10;
				list = playApi.getMyJoinPlay(userId, token, activity.page, activity.pageSize);
			} else {
				activity.page = 1 + activity.page;
				list = playApi.getMyJoinPlay(userId, token, activity.page, activity.pageSize);
			}
		}
	}

	public boolean onPreExecute() {
		// Only a refresh switches to the loading view, so the list stays visible during load-more.
		if (type == 0 && refresh)
			activity.showLoading();
		return super.onPreExecute();
	}

	protected boolean onPostExecute(Message message) {
		// When isSuccess() is false, the no-data view shows for both refresh and paging.
		if (isSuccess()) {
			switch (type) {
			case 0:
				if (refresh) {
					// refills plays in place, as the adapter holds it
					activity.plays.clear();
					activity.plays.addAll(list);
					if (activity.adapter == null)
						activity.adapter = new PlayAdapter(activity.getActivity(), activity.plays);
					activity.adapter.notifyDataSetChanged();
					activity.showList(activity.adapter);
					activity.listView.finishRefresh();
				} else {
					if (list.size() > 0)
						activity.plays.addAll(list);
					activity.adapter.notifyDataSetChanged();
					activity.listView.finishLoadMore();
				}
				break;
			}
		} else {
			activity.showNoData();
		}
		return false;
	}
}
