/*
 * Runs one of three PlayApi actions for PlayActDetailsActivity, chosen by actionType: 0 loads the
 * play's details into currentPlay, 1 toggles the user's follow and 2 cancels the user's sign-up.
 * The worker step sets buttonText, which the post step uses to build its success or failure toast.
 * After action 0 the post step also fills the detail views and sets dataLoaded. Without a
 * logged-in user, an empty user id and token are sent.
 */
package com.gz.gynews.activity;

import android.os.Message;
import android.view.View;
import android.widget.Button;

import com.gz.gynews.api.PlayApi;
import com.gz.gynews.api.ServiceFactory;
import com.gz.gynews.application.MyApplication;
import com.gz.gynews.model.User;
import com.zalvatia.task.BaseTask;

import java.lang.reflect.InvocationTargetException;

import org.json.JSONException;

class PlayActFollowTask extends BaseTask {

	final PlayActDetailsActivity activity;

	private String buttonText = "关注";
	private int action = 0;

	public PlayActFollowTask(PlayActDetailsActivity instance, int actionType) {
		this.activity = instance;
		this.action = actionType;
	}

	@Override
	protected void doInBackground(Message msg) throws IllegalAccessException,
			InstantiationException, InvocationTargetException, JSONException {
		PlayApi playApi = ServiceFactory.getPlayApi();

		String userId = "";
		String token = "";
		User user = MyApplication.getInstance().getLoginUser();
		if (user != null) {
			userId = user.userId;
			token = user.token;
		}
		switch (action) {
		// This branch covers 0 and any value other than 1 and 2. It replaces currentPlay with the
		// object returned by the API and then copies the title over from the play passed to the
		// activity. Actions 1 and 2 read currentPlay, so they depend on it having been set
		// already, as this branch does.
		default:
			buttonText = "获取数据";
			activity.currentPlay = playApi.getPlayDetail(userId, token,
					activity.play.getPlayId());
			activity.currentPlay.setPTitle(activity.play.getPTitle());
			break;
		case 1:
			// buttonText names the step being taken. An existing follow is removed by its favId.
			// Otherwise a new follow is added and the returned favId is kept so that a later call
			// can remove it.
			if (activity.currentPlay.isUserFav()) {
				buttonText = "取消关注";
				playApi.deleteFavPlay(userId, token, activity.currentPlay.getFavId());
				activity.currentPlay.setUserFav(false);
			} else {
				buttonText = "关注";
				String favId = playApi.addFavPlay(userId, token,
						activity.currentPlay.getPlayId());
				activity.currentPlay.setFavId(favId);
                activity.currentPlay.setUserFav(true);
			}
			break;
		case 2:
			// Only an existing sign-up is acted on. If the user has not joined, nothing is sent
			// and buttonText keeps its initial value.
			if (activity.currentPlay.isUserJoin()) {
				buttonText = "取消参加";
				playApi.deleteJoinPlay(userId, token,
						activity.currentPlay.getJoinId());
				activity.currentPlay.setUserJoin(false);
			}
			break;
		}
	}

	@Override
	public boolean onPreExecute() {
		return true;
	}

	@Override
	protected boolean onPostExecute(Message msg) {
		if (isSuccess()) {
			switch (action) {
			case 0:
				activity.contactText.setText(activity.currentPlay.getPDepartment());
				activity.placeText.setText(activity.currentPlay.getPLocation());
				activity.detailText.setText(activity.currentPlay.getPContent());

				if(activity.currentPlay.isUserJoin())
					((Button)activity.joinButton).setText("取消参加");
				
				if(activity.currentPlay.isCanJoin())
				{
					activity.joinButton.setVisibility(View.VISIBLE);
				}else
					activity.joinButton.setVisibility(View.GONE);
				

				activity.dataLoaded = true;
				break;
			// After a cancelled sign-up, the join button goes back to the join label before the
			// shared success toast is shown.
			case 2:
				((Button)activity.joinButton).setText("参加");
				// falls through to the success message
			case 1:
				activity.showToast(buttonText + "成功");
                break;
			}
		} else {
			// On failure, getErrorMessage gets buttonText plus the failure suffix, and its result
			// is shown as a long toast.
			activity.showLongToast(getErrorMessage(buttonText + "失败"));
		}
		return true;
	}
}
