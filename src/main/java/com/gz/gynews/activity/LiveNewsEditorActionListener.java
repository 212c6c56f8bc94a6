package com.gz.gynews.activity;

import android.view.KeyEvent;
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
    	// Action 4 is IME_ACTION_SEND. Key code 66 is ENTER and action 0 is ACTION_DOWN, so a
    	// hardware Enter fires once per press, not again on release.
    	if (actionId == 4 || (keyEvent != null && 66 == keyEvent.getKeyCode() && keyEvent.getAction() == 0))
    	{
			activity.commentText = activity.commentInput.getText().toString().trim();
			// commentSending blocks a second send until SendLiveNewsCommentTask clears it.
			if(!activity.commentText.equals("") && !this.activity.commentSending)
			{
				this.activity.commentSending = true;
				activity.postTask(new SendLiveNewsCommentTask(activity));
			}else
			{
				activity.showToast("请输入内容");
			}
			// These keys are consumed even when nothing is sent.
			handled = true;
    	}
		return handled;
    }
}
