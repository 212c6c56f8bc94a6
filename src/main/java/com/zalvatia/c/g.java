package com.zalvatia.c;

import android.util.Log;

/**
 * The uncaught-exception handler and the app's log: a(..) records a handled exception (only in
 * debug builds), b(..) and error(..) an error. An uncaught exception is recorded as an error and
 * then goes on to the handler that was installed before.
 */
public class g implements Thread.UncaughtExceptionHandler {

	private static g current;

	/** Debug build: handled exceptions are logged too. */
	protected boolean a_3;

	private Thread.UncaughtExceptionHandler previous;

	public g() {
	}

	static void install(g handler) {
		Thread.UncaughtExceptionHandler old = Thread.getDefaultUncaughtExceptionHandler();
		handler.previous = old instanceof g ? ((g) old).previous : old;
		Thread.setDefaultUncaughtExceptionHandler(handler);
		current = handler;
	}

	private static g current() {
		return current != null ? current : new g();
	}

	private static String tag() {
		b app = b.a();
		return app != null ? app.u() : "app";
	}

	/** Logs an exception that was caught and handled. */
	public static void a(Throwable ex, String msg) {
		current().a(ex, msg, Log.getStackTraceString(ex));
	}

	/** Logs an error. */
	public static void error(Throwable ex, String msg) {
		current().b(ex, msg, Log.getStackTraceString(ex));
	}

	protected void a(Throwable ex, String msg, String txt) {
		if (a_3) {
			Log.w(tag(), msg + "\n" + txt);
		}
	}

	protected void b(Throwable ex, String msg, String txt) {
		Log.e(tag(), msg + "\n" + txt);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		b(ex, "uncaught in " + thread.getName(), Log.getStackTraceString(ex));
		if (previous != null) {
			previous.uncaughtException(thread, ex);
		}
	}
}
