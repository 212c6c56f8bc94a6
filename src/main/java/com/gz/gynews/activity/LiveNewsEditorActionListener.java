/*
 * Sends the typed live-news comment when the keyboard's send action or Enter fires. It posts a
 * SendLiveNewsCommentTask, and shows a prompt toast instead when the trimmed text is empty.
 */
package com.gz.gynews.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class LiveNewsEditorActionListener implements TextView.OnEditorActionListener {
    final LiveNewsActivity activity;

    LiveNewsEditorActionListener(LiveNewsActivity liveNewsActivity) {
        this.activity = liveNewsActivity;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) 
    {
		boolean handled = false;
    	// A hardware Enter fires on ACTION_DOWN only, so once per press, not again on release.
    	if (actionId == EditorInfo.IME_ACTION_SEND || (keyEvent != null && KeyEvent.KEYCODE_ENTER == keyEvent.getKeyCode() && keyEvent.getAction() == KeyEvent.ACTION_DOWN))
    	{
			activity.commentText = activity.commentInput.getText().toString().trim();
			// commentSending blocks a second send until SendLiveNewsCommentTask clears it. A press
			// while a send is in flight also lands in the toast branch.
			if(!activity.commentText.equals("") && !this.activity.commentSending)
			{
				this.activity.commentSending = true;
				activity.postTask(new SendLiveNewsCommentTask(activity));
			}else
			{
				activity.showToast("请输入内容");
			}
			// Any matching action is reported as handled, even when nothing was sent.
			handled = true;
    	}
		return handled;
    }
}
