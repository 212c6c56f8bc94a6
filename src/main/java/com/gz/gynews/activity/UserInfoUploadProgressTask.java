/*
 * Shows upload progress as a whole percentage in the activity's upload dialog.
 */
package com.gz.gynews.activity;

import com.zalvatia.task.UiTask;

class UserInfoUploadProgressTask extends UiTask {

	final UserInfoActivity activity;
	final double progress;

    UserInfoUploadProgressTask(UserInfoActivity activity,double progress) {
		super();
		this.activity = activity;
		this.progress = progress;
	}

	protected void onRun() {
		// The cast truncates; for example, 0.456 becomes 45.
		int percent = (int) (progress * 100D);
		// If the dialog is gone or already closed, the update is skipped.
		if (activity.uploadDialog != null && activity.uploadDialog.isShowing()) {
			activity.setDialogMessage(activity.uploadDialog, "已上传" + percent + "%");
		}
	}
}
