/*
 * A base for fragments that builds the view, then lets subclasses set up, prepare from arguments,
 * refresh on resume and release. The fragment registers with a host activity that implements
 * ActivityCore from attach until detach, so the activity can pass it keys and other calls.
 * findView looks only inside the root view made in onCreateView, so it works only after that
 * point. It also offers helpers to start tasks and activities and to show toasts, tips and action
 * bar subtitles.
 */
package com.zalvatia.fragment;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import com.zalvatia.activity.contract.ActivityCore;
import com.zalvatia.activity.contract.ActivityRouter;
import com.zalvatia.activity.contract.ListHeaderBuilder;
import com.zalvatia.application.AfApplication;
import com.zalvatia.intent.Arguments;
import com.zalvatia.task.BaseTask;

/**
 * The fragment base. createView(LayoutInflater, ViewGroup) makes the view, then onPrepare(ListHeaderBuilder, Arguments)
 * prepares it with the arguments; onUpdate() runs on every resume, onItemClick(.., long, int)
 * takes item clicks and onKeyDown(int, KeyEvent) the keys the activity offers.
 */
public abstract class BaseFragment extends Fragment implements ActivityRouter, AdapterView.OnItemClickListener {

	private View root;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Only ActivityCore hosts are told about the fragment. Other activities host it without
		// registering it.
		if (activity instanceof ActivityCore) {
			((ActivityCore) activity).attach(this);
		}
	}

	@Override
	public void onDetach() {
		// Runs before super.onDetach() while getActivity() still returns the host, so the same
		// activity is told to detach.
		if (getActivity() instanceof ActivityCore) {
			((ActivityCore) getActivity()).detach(this);
		}
		super.onDetach();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// root is assigned first so that findView works inside onSetup() and onPrepare().
		root = createView(inflater, container);
		onSetup();
		Bundle arguments = getArguments();
		// An empty Bundle stands in for missing arguments, so onPrepare never receives null and
		// reads give their defaults.
		onPrepare(new ListHeaderBuilder(root), new Arguments(arguments != null ? arguments : new Bundle()));
		return root;
	}

	/** The view hook. */
	protected abstract View createView(LayoutInflater inflater, ViewGroup container);

	/** The prepare hook, once the view exists. */
	protected void onPrepare(ListHeaderBuilder header, Arguments arguments) {
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs after super.onResume(), on the first showing as well as on every return to the
		// fragment.
		onUpdate();
	}

	/** Runs on every resume. */
	public void onUpdate() {
	}

	@Override
	public void onDestroyView() {
		// onRelease() runs before the view is torn down, so subclasses can still reach their views
		// in it.
		onRelease();
		super.onDestroyView();
	}

	@Override
	public void onSetup() {
	}

	@Override
	public void onRelease() {
	}

	/** A key offered by the activity; true consumes it. */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Forwards with id and position swapped, so subclasses override the (long id, int index)
		// form.
		onItemClick(parent, view, id, position);
	}

	/** The item-click hook; index is the list position, headers included. */
	public void onItemClick(AdapterView<?> parent, View view, long id, int index) {
	}

	@Override
	@SuppressWarnings("unchecked")
	public <T extends View> T findView(int id) {
		// The cast is unchecked, so a wrong type fails with ClassCastException at the caller's
		// assignment. root is null before onCreateView.
		return (T) root.findViewById(id);
	}

	@Override
	public <T> T findView(int id, Class<T> type) {
		// The checked form fails here, at the call, if the view is not of type.
		return type.cast(root.findViewById(id));
	}

	/** The host activity; before the fragment is attached (a field initializer), the application. */
	@Override
	public Context getContext() {
		return getActivity() != null ? getActivity() : AfApplication.getInstance();
	}

	/** Starts task; it is returned. */
	public BaseTask postTask(BaseTask task) {
		// execute() moves the start to the UI thread when called from another thread, so the task
		// may not have started yet when this returns.
		task.execute();
		return task;
	}

	@Override
	public void openActivity(Class<? extends ActivityCore> activity) {
		startActivity(new Intent(getActivity(), activity));
	}

	@Override
	public boolean isFinished() {
		// True once detached, while the activity finishes, or while the fragment is being removed.
		// Callbacks can check it before touching views.
		return getActivity() == null || getActivity().isFinishing() || isRemoving();
	}

	@Override
	public void showToast(String message) {
		Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
	}

	/** Shows a short tip in the middle of the screen. */
	public void showTip(String tip) {
		Toast toast = Toast.makeText(getActivity(), tip, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	@Override
	public void showSubtitle(String subtitle) {
		// getActionBar() is null when the theme has no action bar, and then nothing is shown.
		ActionBar bar = getActivity().getActionBar();
		if (bar != null) {
			bar.setSubtitle(subtitle);
		}
	}
}
