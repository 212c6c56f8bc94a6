/*
 * A process-wide singleton: the constructor stores the instance, and onCreate builds the settings
 * and installs the crash handler from the subclass's factories. Screens register and unregister as
 * they resume and are destroyed, so the list order tracks use.
 */
package com.zalvatia.application;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.zalvatia.activity.BaseActivity;
import com.zalvatia.activity.contract.ActivityHost;
import com.zalvatia.task.BaseTask;
import com.zalvatia.task.UiTask;

import java.util.ArrayList;
import java.util.List;

/**
 * The framework application: the single instance, the live activities (the last registered is the
 * current one), the settings store and the crash handler.
 */
public abstract class AfApplication extends Application {

	private static AfApplication instance;

	private final List<ActivityHost> activities = new ArrayList<ActivityHost>();
	private AfSettings settings;

	public AfApplication() {
		// Set in the constructor, so getInstance works before onCreate runs; it is null until the
		// application object exists.
		instance = this;
	}

	public static AfApplication getInstance() {
		return instance;
	}

	/** Runs task on the main thread. */
	public static void post(UiTask task) {
		// Queued on the main looper even when called on the main thread, so the task runs later,
		// not inline.
		new Handler(Looper.getMainLooper()).post(task);
	}

	/** Starts a task that belongs to no page. */
	public static void postTask(BaseTask task) {
		task.execute();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		settings = createSettings();
		AfCrashHandler.install(createCrashHandler());
	}

	public AfSettings getSettings() {
		return settings;
	}

	/** Makes activity the current one. */
	public synchronized void register(ActivityHost activity) {
		// Remove then add moves an entry to the end without duplicates: with [A, B], register(A)
		// gives [B, A], and A is current.
		activities.remove(activity);
		activities.add(activity);
	}

	/** Forgets a destroyed activity. */
	public synchronized void unregister(ActivityHost old) {
		activities.remove(old);
	}

	/** The current activity, or null. */
	public synchronized ActivityHost getCurrentActivity() {
		return activities.isEmpty() ? null : activities.get(activities.size() - 1);
	}

	/** The live main activity (of class getMainActivityClass()), or null. */
	public synchronized ActivityHost getMainActivity() {
		// Scanned from the end, so the most recently registered main activity wins.
		for (int n = activities.size() - 1; n >= 0; n--) {
			if (getMainActivityClass().isInstance(activities.get(n))) {
				return activities.get(n);
			}
		}
		return null;
	}

	/** The main activity's class. */
	public abstract Class<? extends BaseActivity> getMainActivityClass();

	/** Whether this is a debug build. */
	public abstract boolean isDebug();

	/** Creates the crash handler. */
	public abstract AfCrashHandler createCrashHandler();

	/** Creates the settings store. */
	public abstract AfSettings createSettings();

	/** The application's name. */
	public abstract String getAppName();
}
