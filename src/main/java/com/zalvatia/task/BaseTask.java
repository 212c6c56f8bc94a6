/*
 * Runs work off the UI thread with result handling back on it. execute() moves itself to the main
 * looper, asks onPreExecute(), then runs doInBackground on a shared cached thread pool. It records
 * success, failure and a user-facing message in fields, then posts onPostExecute to the main
 * looper. A static counter under LOCK tracks tasks at work so awaitIdle can wait for them.
 */
package com.zalvatia.task;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.zalvatia.exception.ErrorHandler;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * A background task. onPreExecute() prepares on the UI thread (false cancels), doInBackground(Message) works on the shared
 * worker pool, and onPostExecute(Message) handles the result on the UI thread.
 */
public abstract class BaseTask {

	/**
	 * Threads are made on demand and reused. As daemon threads named "task", they never keep the
	 * process alive.
	 */
	private static final Executor WORKER = Executors.newCachedThreadPool(new ThreadFactory() {
		@Override
		public Thread newThread(Runnable r) {
			Thread thread = new Thread(r, "task");
			thread.setDaemon(true);
			return thread;
		}
	});
	private static final Object LOCK = new Object();
	/**
	 * The number of tasks submitted and not yet finished. It is read and written only under LOCK.
	 */
	private static int running;

	/** Result code, 1 when the work succeeded. */
	protected int resultCode;
	/** The user-facing message of a failure. */
	protected String errorMessage;
	/** The failure caught from the work. */
	protected Throwable failure;
	protected int taskType;

	public BaseTask() {
	}

	public BaseTask(int taskType) {
		this.taskType = taskType;
	}

	/** Waits until no task is at work on the worker pool; false when the time ran out first. */
	public static boolean awaitIdle(long timeoutMillis) throws InterruptedException {
		// A fixed deadline, so wakeups before it only shorten the next wait.
		long end = System.currentTimeMillis() + timeoutMillis;
		synchronized (LOCK) {
			while (running > 0) {
				long left = end - System.currentTimeMillis();
				if (left <= 0) {
					return false;
				}
				// Releases LOCK while waiting. Each finishing task's notifyAll wakes this loop to
				// check the count again.
				LOCK.wait(left);
			}
		}
		return true;
	}

	static void onMain(Runnable runnable) {
		new Handler(Looper.getMainLooper()).post(runnable);
	}

	/** Starts the task; from another thread the start is handed to the UI thread first. */
	public void execute() {
		if (Looper.myLooper() != Looper.getMainLooper()) {
			onMain(new Runnable() {
				@Override
				public void run() {
					execute();
				}
			});
			return;
		}
		// A refused task is never counted and never reaches the pool.
		if (!onPreExecute()) {
			return;
		}
		synchronized (LOCK) {
			// Counted before submission, so awaitIdle cannot miss a task that has been queued but
			// not yet started.
			running++;
		}
		WORKER.execute(new Runnable() {
			@Override
			public void run() {
				Message msg = Message.obtain();
				try {
					// Reset on every run, so a task executed again does not report the previous
					// run's outcome.
					resultCode = 0;
					errorMessage = null;
					failure = null;
					doInBackground(msg);
					// Reached only if the work did not throw.
					resultCode = 1;
				} catch (Throwable e) {
					failure = e;
					// An empty prefix makes the message the reason alone, such as
					// "SocketTimeoutException" for an exception without a message.
					errorMessage = ErrorHandler.getMessage(e, "");
					onError(e);
				} finally {
					// done runs after success and after failure alike. The count drops only after
					// done has posted, so awaitIdle can return before onPostExecute has run.
					done(msg);
					synchronized (LOCK) {
						running--;
						LOCK.notifyAll();
					}
				}
			}
		});
	}

	/** Hands the result to the UI thread. */
	void done(final Message msg) {
		onMain(new Runnable() {
			@Override
			public void run() {
				onPostExecute(msg);
			}
		});
	}

	/** Prepares on the UI thread; false cancels the task. */
	public boolean onPreExecute() {
		return true;
	}

	/** The work, on a worker thread. */
	protected abstract void doInBackground(Message msg) throws Exception;

	/** Called on the worker thread after the work failed; failure and errorMessage are already set. */
	protected void onError(Throwable e) {
	}

	/** Handles the result on the UI thread. */
	protected boolean onPostExecute(Message msg) {
		return false;
	}

	public boolean isSuccess() {
		return resultCode == 1;
	}

	public boolean isFailed() {
		return resultCode != 1;
	}

	/** The failure message after the given text, or the text alone when nothing failed. */
	public String getErrorMessage(String prefix) {
		// With prefix "Load failed" and errorMessage "timeout" the result is "Load
		// failed：timeout".
		if (errorMessage == null || errorMessage.length() == 0) {
			return prefix;
		}
		return prefix.length() == 0 ? errorMessage : prefix + "：" + errorMessage;
	}
}
