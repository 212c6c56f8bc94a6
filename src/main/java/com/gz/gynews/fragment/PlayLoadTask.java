/*
 * Unlike the order and record loaders it sends no user credentials, and it reports every failure,
 * including a failed load-more, by switching the fragment to the empty view.
 */
package com.gz.gynews.fragment;

import android.os.Message;

import com.gz.gynews.adapter.PlayAdapter;
import com.gz.gynews.api.PlayApi;
import com.gz.gynews.api.ServiceFactory;
import com.gz.gynews.model.Play;
import com.zalvatia.task.BaseTask;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

import org.json.JSONException;

/**
 * Loads one page of plays. A refresh refills owner.plays, and any other load appends the next
 * page; owner.plays, which the adapter shows, is changed on the UI thread in onPostExecute().
 */
class PlayLoadTask extends BaseTask {
	private boolean refresh = false;
	final PlayFragment owner;
	
	public PlayLoadTask(PlayFragment parent,boolean refresh){
		super();
		owner = parent;
		this.refresh = refresh;
	}
	
	private boolean started = true;
	private List<Play> page;

	@Override
	protected void doInBackground(Message msg) throws IllegalAccessException, InstantiationException, InvocationTargetException, JSONException {
			PlayApi service = ServiceFactory.getPlayApi();
			if (refresh) {
				// Paging restarts at 1, the same as the fragment's starting value.
				owner.pageIndex = 1;
				owner.pageSize = 10;
				page = service.getPlayList(owner.pageIndex, owner.pageSize);
			} else {
				owner.pageIndex++;
				page = service.getPlayList(owner.pageIndex, owner.pageSize);
			}
	}

	@Override
	public boolean onPreExecute() {
		// Only a refresh swaps in the loading view, so a load-more keeps the list visible while it
		// runs.
		if (refresh) {
			owner.showLoading();			
		}
		return super.onPreExecute();
	}
	
	@Override
	protected boolean onPostExecute(Message msg) {
		if (isSuccess()) {
			if (refresh) {
				// refilled in place: the adapter holds this list
				owner.plays.clear();
				owner.plays.addAll(page);
				owner.refreshList.finishRefresh();
				// Even an empty refresh creates the adapter, so a later load-more has one to
				// notify.
				if (owner.plays != null && owner.plays.size() > 0) {
					if (owner.adapter == null) {
						owner.adapter = new PlayAdapter(owner.getActivity(), owner.plays);
					}
					owner.bindAdapter(owner.adapter);
				} else {
					if (owner.adapter == null) {
						owner.adapter = new PlayAdapter(owner.getActivity(), owner.plays);
					}
					owner.showEmpty();
				}

			} else {
				// A short or empty page appends what came back and still ends the load-more
				// indicator.
				if (page != null && page.size() > 0) {
					owner.plays.addAll(page);
				}
				owner.adapter.notifyDataSetChanged();
				owner.refreshList.finishLoadMore();
			}
		} else {
			// A failed load-more lands here too and keeps the increased pageIndex.
			owner.showEmpty();
		}
		return false;
	}
}
