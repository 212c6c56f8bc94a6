/*
 * Gives every test class one StubServer and the helpers that drive the app under Robolectric as a
 * user would. Each helper that changes the app ends in settle(), which alternates the paused main
 * looper with the app's BaseTask background work until both stop, so assertions read a finished
 * screen. Screens are chained through follow(): a click makes the app request an activity, and
 * follow() builds that request into a running one. offline() swaps the API base only while its
 * steps run.
 */
package com.gz.gynews;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.gz.gynews.activity.MainActivity;
import com.gz.gynews.activity.MyActivity;
import com.gz.gynews.activity.UserLoginActivity;
import com.gz.gynews.activity.WelcomePageActivity;
import com.zalvatia.task.BaseTask;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.StubServer;

/**
 * Runs the app under Robolectric against the stand-in server on a free port; the address settings
 * point the app at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	/**
	 * Shared by all tests of a class and replaced in startServer; subclasses read its addresses
	 * and call it to add or inspect data.
	 */
	protected static StubServer server;

	/** A fresh server, with only its seed data, for each test class. */
	@BeforeClass
	public static void startServer() {
		// Static fields outlive a test class in the same JVM, so the previous class's server is
		// stopped before a new one takes its place.
		if (server != null) {
			server.stop();
		}
		// Port 0 asks for a free port; the chosen one is read back through port() and apiBase() to
		// build every address property.
		server = StubServer.start(0);
		// All five address properties point at the one local server and must be set before any
		// activity is built.
		System.setProperty("gynews.api", server.apiBase());
		System.setProperty("gynews.live", "127.0.0.1");
		System.setProperty("gynews.qiniu", "http://127.0.0.1:" + server.port());
		System.setProperty("gynews.news", server.apiBase());
		System.setProperty("gynews.privacy", "http://127.0.0.1:" + server.port() + "/privacy/privacy.html");
	}

	/** Runs the main looper and the background tasks until both are quiet. */
	protected static void settle() {
		try {
			// Up to 200 rounds, each running due main-looper messages and then waiting up to 10000
			// ms for background tasks; a finished task can post new main-looper work, hence the
			// loop.
			for (int i = 0; i < 200; i++) {
				shadowOf(Looper.getMainLooper()).idle();
				if (!BaseTask.awaitIdle(10000)) {
					throw new AssertionError("background tasks did not finish");
				}
				// Once the looper looks idle, a 20 ms sleep gives the app's other threads time to
				// post, and a second idle plus an immediate awaitIdle(0) confirms nothing new
				// arrived before returning.
				if (shadowOf(Looper.getMainLooper()).isIdle()) {
					Thread.sleep(20);
					shadowOf(Looper.getMainLooper()).idle();
					if (shadowOf(Looper.getMainLooper()).isIdle() && BaseTask.awaitIdle(0)) {
						return;
					}
				}
			}
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
	}

	/** Lets the app's clock run on, then settles. */
	protected static void passTime(long millis) {
		// idleFor advances the paused looper's clock and runs the messages that fall due;
		// passTime(4500), for example, lets posts delayed up to 4.5 s fire.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
		settle();
	}

	/** What the app does while the server cannot be reached. */
	protected static <T> T offline(Callable<T> steps) throws Exception {
		// The old value comes back in finally, so later steps reach the server even when steps
		// throws; the replacement points at port 1 on the loopback address.
		String api = System.getProperty("gynews.api");
		System.setProperty("gynews.api", "http://127.0.0.1:1/wxt");
		try {
			return steps.call();
		} finally {
			System.setProperty("gynews.api", api);
		}
	}

	/** Pulls a list down past its refresh header and lets go. */
	protected static void pull(ListView list) {
		// Every event has downTime 0 and its y as eventTime; the gesture is a down at y=10, 19
		// moves from y=60 to y=960 in 50 px steps, and an up at y=1000.
		list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		for (int y = 60; y <= 1000; y += 50) {
			list.dispatchTouchEvent(MotionEvent.obtain(0, y, MotionEvent.ACTION_MOVE, 10, y, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_UP, 10, 1000, 0));
		settle();
	}

	/** Starts the activity that the app itself last asked to start, and settles. */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T follow() {
		// getNextStartedActivity removes the intent from Robolectric's record, so each requested
		// start is followed once.
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		if (intent == null) {
			throw new AssertionError("the app started no activity");
		}
		try {
			// The class comes from the intent's component; because the cast is unchecked, a caller
			// expecting another activity type fails with ClassCastException where the result is
			// assigned.
			Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
			T activity = Robolectric.buildActivity(type, intent).setup().get();
			settle();
			return activity;
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** The launcher activity, from its splash to the main screen. */
	protected static MainActivity launch() {
		// setup() takes the activity through create, start, resume and visible; the launcher
		// action and category make its intent look like one from the home screen.
		Robolectric.buildActivity(WelcomePageActivity.class,
				new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
		settle();
		// Advancing the clock 4500 ms lets the splash's delayed work run and request the next
		// activity, which follow() builds and returns as the MainActivity.
		passTime(4500);
		return follow();
	}

	/** Logs in through the account page's login screen, as a user does; back on the account page. */
	protected static MyActivity logIn(MainActivity main, String phone, String password) {
		// Each click requests an activity that follow() must build before the next step; the
		// MyActivity built first is the one returned after the login screen submits.
		main.findViewById(R.id.iv_my).performClick();
		MyActivity my = follow();
		my.findViewById(R.id.textView5).performClick();
		UserLoginActivity login = follow();
		((EditText) login.findViewById(R.id.userlogin_username)).setText(phone);
		((EditText) login.findViewById(R.id.userlogin_password)).setText(password);
		login.findViewById(R.id.userlogin_submit).performClick();
		settle();
		return my;
	}

	/** The texts shown on the screen, in view order. */
	protected static List<String> texts(Activity activity) {
		List<String> out = new ArrayList<String>();
		collect(activity.getWindow().getDecorView(), out);
		return out;
	}

	/**
	 * Unlike AppStart's print, only isShown is checked, so views scrolled outside the window still
	 * count; a hidden group skips its whole subtree.
	 */
	private static void collect(View view, List<String> out) {
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), out);
			}
		}
	}
}
