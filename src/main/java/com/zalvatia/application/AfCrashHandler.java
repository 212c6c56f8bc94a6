/*
 * The static warn and error go through one current handler, set by install. Before any install a
 * fresh non-debug handler is used, so warn logs nothing and error still logs. Log tags come from
 * the application name, or "app" before the application exists.
 */
package com.zalvatia.application;

import android.util.Log;

/**
 * The uncaught-exception handler and the app's log: warn(..) records a handled exception (only in
 * debug builds), error(..) an error. An uncaught exception is recorded as an error and
 * then goes on to the handler that was installed before.
 */
public class AfCrashHandler implements Thread.UncaughtExceptionHandler {

	private static AfCrashHandler current;

	/** Debug build: handled exceptions are logged too. */
	protected boolean debug;

	private Thread.UncaughtExceptionHandler previous;

	public AfCrashHandler() {
	}

	static void install(AfCrashHandler handler) {
		Thread.UncaughtExceptionHandler old = Thread.getDefaultUncaughtExceptionHandler();
		// Installing over an earlier AfCrashHandler takes over that handler's previous handler
		// instead of chaining to it, so an exception is logged once: after installing h1 over S
		// and then h2, h2 forwards to S.
		handler.previous = old instanceof AfCrashHandler ? ((AfCrashHandler) old).previous : old;
		Thread.setDefaultUncaughtExceptionHandler(handler);
		current = handler;
	}

	private static AfCrashHandler current() {
		return current != null ? current : new AfCrashHandler();
	}

	private static String tag() {
		AfApplication app = AfApplication.getInstance();
		return app != null ? app.getAppName() : "app";
	}

	/** Logs an exception that was caught and handled. */
	public static void warn(Throwable ex, String msg) {
		current().warn(ex, msg, Log.getStackTraceString(ex));
	}

	/** Logs an error. */
	public static void error(Throwable ex, String msg) {
		current().error(ex, msg, Log.getStackTraceString(ex));
	}

	protected void warn(Throwable ex, String msg, String txt) {
		if (debug) {
			Log.w(tag(), msg + "\n" + txt);
		}
	}

	protected void error(Throwable ex, String msg, String txt) {
		Log.e(tag(), msg + "\n" + txt);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		error(ex, "uncaught in " + thread.getName(), Log.getStackTraceString(ex));
		if (previous != null) {
			previous.uncaughtException(thread, ex);
		}
	}
}
