/*
 * Every framework screen goes through it: onCreate registers with AfApplication, runs onSetup and
 * then the creation hook. onResume re-registers the screen so a returning screen becomes current,
 * and onDestroy marks it destroyed, runs onRelease and unregisters it. Attached fragments get key
 * events first.
 */
package com.zalvatia.activity.contract;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Toast;

import com.zalvatia.application.AfApplication;
import com.zalvatia.fragment.BaseFragment;
import com.zalvatia.intent.ActivityIntent;
import com.zalvatia.task.BaseTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * The root of every screen. It registers the activity with the application and turns the platform
 * callbacks into hooks: onCreate(Bundle, ActivityIntent) (an exception there is logged, shown and
 * ends the screen), onUpdate() on every resume, onItemClick(.., long id, int index),
 * onActivityResult(ActivityIntent, int, int) and onExit() on Back.
 */
public abstract class ActivityCore extends FragmentActivity
		implements ActivityHost, AdapterView.OnItemClickListener {

	/**
	 * Fragments given to attach, kept in attach order, which is also the order in which they are
	 * offered keys.
	 */
	private final List<BaseFragment> fragments = new ArrayList<BaseFragment>();
	/**
	 * Set in onDestroy; it makes isFinished true even after a destroy that was not a finish.
	 */
	private boolean destroyed;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered before onSetup and the hook, so the screen is already current while it is
		// being built.
		AfApplication.getInstance().register(this);
		onSetup();
		try {
			onCreate(savedInstanceState, new ActivityIntent(getIntent()));
		} catch (Exception e) {
			// The exception goes to CrashLogTask at once on a daemon Timer thread, which cannot
			// keep the process alive; the toast and finish run here on the main thread.
			new Timer(true).schedule(new CrashLogTask(this, e), 0);
			showToast(e.getMessage());
			finish();
		}
	}

	/** The creation hook, with the starting intent. */
	protected void onCreate(Bundle savedInstanceState, ActivityIntent intent) throws Exception {
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Registering again moves a returning screen to the end of the list, which makes it
		// current.
		AfApplication.getInstance().register(this);
		if (!isFinishing()) {
			onUpdate();
		}
	}

	/** Runs after creation and on every return to the screen (not once it is finishing). */
	public void onUpdate() {
	}

	@Override
	protected void onDestroy() {
		// Set before onRelease, so isFinished is already true inside it.
		destroyed = true;
		onRelease();
		AfApplication.getInstance().unregister(this);
		super.onDestroy();
	}

	@Override
	public void onSetup() {
	}

	@Override
	public void onRelease() {
	}

	public String getTagName() {
		return getClass().getSimpleName();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The last two arguments swap places to reach the other overload: position 3 and id 42
		// become id 42 and index 3.
		onItemClick(parent, view, id, position);
	}

	/** The item-click hook; index is the list position, headers included. */
	public void onItemClick(AdapterView<?> parent, View view, long id, int index) {
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A null result intent becomes an empty ActivityIntent, so the hook never gets null.
		onActivityResult(data == null ? new ActivityIntent() : new ActivityIntent(data), requestCode,
				resultCode);
	}

	/** The result hook: the returned intent first. */
	protected void onActivityResult(ActivityIntent data, int requestCode, int resultCode) {
	}

	@Override
	public void onBackPressed() {
		// When onExit returns true, the default Back handling does not run.
		if (!onExit()) {
			super.onBackPressed();
		}
	}

	/** Called on Back; true when the screen handled it. */
	protected boolean onExit() {
		return false;
	}

	public void attach(BaseFragment fragment) {
		fragments.add(fragment);
	}

	public void detach(BaseFragment fragment) {
		fragments.remove(fragment);
	}

	/** A key goes first to the shown fragments. */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A copy is walked so a fragment may attach or detach during dispatch without a
		// ConcurrentModificationException; the first visible fragment that returns true consumes
		// the key.
		for (BaseFragment fragment : new ArrayList<BaseFragment>(fragments)) {
			if (fragment.isVisible() && fragment.onKeyDown(keyCode, event)) {
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	@SuppressWarnings("unchecked")
	public <T extends View> T findView(int id) {
		// Unchecked: a wrong type shows up as a ClassCastException where the caller assigns the
		// result.
		return (T) findViewById(id);
	}

	@Override
	public <T> T findView(int id, Class<T> type) {
		// Class.cast does the check here instead, and a null from a missing id passes through.
		return type.cast(findViewById(id));
	}

	@Override
	public Activity getActivity() {
		return this;
	}

	@Override
	public Context getContext() {
		return this;
	}

	/** Starts task; it is returned. */
	public BaseTask postTask(BaseTask task) {
		task.execute();
		return task;
	}

	@Override
	public void openActivity(Class<? extends ActivityCore> activity) {
		startActivity(new Intent(this, activity));
	}

	public void startActivityForResult(Class<? extends ActivityCore> activity, int requestCode) {
		startActivityForResult(new Intent(this, activity), requestCode);
	}

	@Override
	public boolean isFinished() {
		return destroyed || isFinishing();
	}

	@Override
	public void showToast(String message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}

	public void showLongToast(String message) {
		Toast.makeText(this, message, Toast.LENGTH_LONG).show();
	}

	@Override
	public void showTip(String tip) {
		Toast toast = Toast.makeText(this, tip, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	@Override
	public void showSubtitle(String subtitle) {
		ActionBar bar = getActionBar();
		if (bar != null) {
			bar.setSubtitle(subtitle);
		}
	}

	public void setSoftInputVisible(View view, boolean visible) {
		InputMethodManager input = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (visible) {
			// Focus comes first, since showSoftInput acts on a view that has focus.
			view.requestFocus();
			input.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
		} else {
			input.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}
}
