/*
 * Adds dialog helpers on top of ActivityCore and keeps the only progress dialog it made in one
 * field, so a new dialog replaces the old one.
 */
package com.zalvatia.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.View;

import com.zalvatia.activity.contract.ActivityCore;
import com.zalvatia.application.AfApplication;
import com.zalvatia.exception.ErrorHandler;
import com.zalvatia.task.BaseTask;

import java.io.IOException;

/**
 * The screen base with dialogs: alerts, errors (a network failure offers the Wi-Fi settings) and
 * one progress dialog at a time. It listens to the clicks of its views through onClick(View).
 */
public abstract class BaseActivity extends ActivityCore implements View.OnClickListener {

	private ProgressDialog progress;

	@Override
	public void onClick(View view) {
	}

	public void showAlert(String title, String message) {
		new AlertDialog.Builder(this).setTitle(title).setMessage(message)
				.setPositiveButton("确定", null).show();
	}

	@Override
	public void showError(String prefix, Throwable error) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle(AfApplication.getInstance().getAppName())
				.setMessage(ErrorHandler.getMessage(error, prefix)).setNegativeButton("确定", null);
		// The whole cause chain is searched: a RuntimeException wrapping a SocketTimeoutException,
		// which is an IOException, still gets the network button, added once.
		for (Throwable cause = error; cause != null; cause = cause.getCause()) {
			if (cause instanceof IOException) {
				builder.setPositiveButton("设置网络", new WifiSettingsListener(this));
				break;
			}
		}
		builder.show();
	}

	/** Shows a progress dialog with message and returns it. */
	public ProgressDialog showProgressDialog(String message) {
		return showProgressDialog(message, false);
	}

	/** Shows a progress dialog that Back dismisses when cancelable. */
	public ProgressDialog showProgressDialog(String message, boolean cancelable) {
		// Any earlier progress dialog is closed first, so at most one stays on screen.
		hideProgressDialog();
		// The true argument makes the dialog indeterminate.
		progress = ProgressDialog.show(this, null, message, true, cancelable);
		return progress;
	}

	/** Shows a progress dialog while task runs; the task's handler hides it. */
	public ProgressDialog showProgressDialog(String message, BaseTask task) {
		return showProgressDialog(message, false);
	}

	/** Changes the message of a shown progress dialog. */
	public void setDialogMessage(Dialog dialog, String message) {
		// ProgressDialog is an AlertDialog, so the dialogs from showProgressDialog are updated;
		// other kinds are ignored.
		if (dialog instanceof AlertDialog) {
			((AlertDialog) dialog).setMessage(message);
		}
	}

	@Override
	public void hideProgressDialog() {
		if (progress != null) {
			if (progress.isShowing()) {
				progress.dismiss();
			}
			// Cleared so that repeat calls do nothing.
			progress = null;
		}
	}
}
