package com.zalvatia.c;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.zalvatia.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The framework application: the single instance, the live activities (the last registered is the
 * current one), the settings store and the crash handler.
 */
public abstract class b extends Application {

	private static b instance;

	private final List<com.zalvatia.activity.a.a> activities = new ArrayList<com.zalvatia.activity.a.a>();
	private a settings;

	public b() {
		instance = this;
	}

	public static b a() {
		return instance;
	}

	/** Runs task on the main thread. */
	public static void post(com.zalvatia.m.a task) {
		new Handler(Looper.getMainLooper()).post(task);
	}

	/** Starts a task that belongs to no page. */
	public static void a(com.zalvatia.m.i task) {
		task.execute();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		settings = q();
		g.install(p());
	}

	public a getSettings() {
		return settings;
	}

	/** Makes activity the current one. */
	public synchronized void register(com.zalvatia.activity.a.a activity) {
		activities.remove(activity);
		activities.add(activity);
	}

	/** Forgets a destroyed activity. */
	public synchronized void b(com.zalvatia.activity.a.a old) {
		activities.remove(old);
	}

	/** The current activity, or null. */
	public synchronized com.zalvatia.activity.a.a l() {
		return activities.isEmpty() ? null : activities.get(activities.size() - 1);
	}

	/** The live main activity (of class f()), or null. */
	public synchronized com.zalvatia.activity.a.a m() {
		for (int n = activities.size() - 1; n >= 0; n--) {
			if (f().isInstance(activities.get(n))) {
				return activities.get(n);
			}
		}
		return null;
	}

	/** The main activity's class. */
	public abstract Class<? extends BaseActivity> f();

	/** Whether this is a debug build. */
	public abstract boolean g();

	/** Creates the crash handler. */
	public abstract g p();

	/** Creates the settings store. */
	public abstract a q();

	/** The application's name. */
	public abstract String u();
}
