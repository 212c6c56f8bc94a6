/*
 * Posts the activity's commentText for the current live news item with the logged-in user's id and
 * token. It then shows the server's reply text in a centered popup over a dimmed window.
 */
package com.gz.gynews.activity;

import android.os.Message;
import android.view.Gravity;

import com.gz.gynews.api.ServiceFactory;
import com.gz.gynews.application.MyApplication;
import com.gz.gynews.model.User;
import com.zalvatia.task.BaseTask;

import org.json.JSONException;

class SendLiveNewsCommentTask extends BaseTask {
    private String result;
    final LiveNewsActivity activity;

    SendLiveNewsCommentTask(LiveNewsActivity liveNewsActivity) {
    	this.activity = liveNewsActivity;
    }

    @Override
    protected void doInBackground(Message msg) throws JSONException {
        User user = MyApplication.getInstance().getLoginUser();
        // Without a login user, no request is made and result stays null.
        if (user != null) {
            this.result = ServiceFactory.getCommentApi().addComment(user.userId, user.token, this.activity.commentText,
            		activity.liveNews.getLiveNewsId());
        }
    }

    @Override
    protected boolean onPostExecute(Message msg) {
    	// Cleared first in every outcome, so after a failed send the user can send again.
    	this.activity.commentSending = false;
        if (isSuccess()) {
            this.activity.setWindowAlpha(0.5f);
            this.activity.popupTipsView.setText(this.result);
            // The 0.5 dimming is undone by LiveNewsDismissListener.
            this.activity.popupWindow.showAtLocation(this.activity.commentInput, Gravity.CENTER, 0, 0);
        }
        return false;
    }
}
