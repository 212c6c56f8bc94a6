/*
 * Robolectric tests of the app's start-up: the launcher splash (WelcomePageActivity), the version
 * popup and MainActivity, driven through helpers inherited from AppTestBase. Several tests call
 * launch() first, so that a second splash finds the start pages kept from an earlier run. Each
 * test then advances time with passTime and reads what the app started from the shadow
 * application's queue of started intents. LoggedInBefore replaces the application through @Config
 * so that a test starts with stored credentials.
 */
package com.gz.gynews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.gz.gynews.activity.MainActivity;
import com.gz.gynews.activity.MyActivity;
import com.gz.gynews.activity.WelcomePageActivity;
import com.gz.gynews.application.AppSettings;
import com.gz.gynews.application.MyApplication;
import com.zalvatia.application.AfSettings;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The splash with the start pages cached from the last launch, the update popup, auto-login. */
public class StartUpTest extends AppTestBase {

	/** The app as a process that a user logged in to before: the name and password are stored. */
	public static class LoggedInBefore extends MyApplication {
		@Override
		public AfSettings createSettings() {
			// Starts from the settings the base application builds. It then stores a phone-number
			// user name and the encrypt() form of the password, so the app holds credentials from
			// the first moment without any login screen.
			AppSettings settings = (AppSettings) super.createSettings();
			settings.setUserName("13800000000");
			settings.setPassword(encrypt("123456"));
			return settings;
		}
	}

	/**
	 * The cast throws ClassCastException if the view shows any drawable other than a
	 * BitmapDrawable. Comparing the returned Bitmap objects tells whether the picture on screen
	 * has changed.
	 */
	static Bitmap shown(ImageView view) {
		return ((BitmapDrawable) view.getDrawable()).getBitmap();
	}

	@Test
	public void secondLaunchShowsCachedStartPagesAndTapSkips() {
		launch();
		// Only the shadow application's latest popup is checked, so this holds only if the version
		// popup was the last one shown during launch().
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		assertEquals("版本信息：1.1\n修复已知问题，优化阅读体验。",
				((TextView) popup.getContentView().findViewById(R.id.textView2)).getText().toString());

		// A second splash, started as the launcher would start it, after launch() has already run
		// once.
		WelcomePageActivity welcome = Robolectric.buildActivity(WelcomePageActivity.class,
				new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
		settle();
		ImageView image = welcome.findViewById(R.id.imageView1);
		Bitmap first = shown(image);
		assertEquals(96, first.getWidth()); // the server's start picture, not the default image
		// After 2.1 s nothing has been started yet, but the image has changed. The splash
		// therefore steps through the cached pages instead of leaving at once.
		passTime(2100);
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		assertNotSame(first, shown(image)); // the second start page
		// A tap skips the remaining pages: MainActivity starts and the splash finishes.
		image.performClick();
		assertEquals(MainActivity.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
		assertTrue(welcome.isFinishing());
	}

	@Test
	public void backOnTheSplashOpensNothingLater() {
		launch(); // caches the two start pages
		ActivityController<WelcomePageActivity> splash = Robolectric.buildActivity(WelcomePageActivity.class,
				new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
		settle();
		splash.get().onBackPressed();
		splash.pause().stop().destroy();
		// In rotatedMainScreenShowsOneCopyOfItsTab, 4.5 s is enough for the splash to start
		// MainActivity. A null here therefore shows that the back press cancelled the pending
		// start.
		passTime(4500);
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	public void rotatedMainScreenShowsOneCopyOfItsTab() {
		// There is no launch() before this splash, unlike the tests that rely on cached start
		// pages.
		Robolectric.buildActivity(WelcomePageActivity.class,
				new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
		settle();
		passTime(4500);
		// getNextStartedActivity removes the intent the splash sent from the queue, and
		// MainActivity is built from that same intent.
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
		settle();
		Configuration landscape = new Configuration(main.get().getResources().getConfiguration());
		landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
		// The test passes only if the tab container holds exactly one child after the rotation, so
		// a rebuilt screen must not add a second copy of the tab.
		main.configurationChange(landscape);
		settle();
		assertEquals(1, ((ViewGroup) main.get().findViewById(R.id.layout_frame_fragment)).getChildCount());
	}

	@Test
	public void updatePopupClosesFromItsIcon() {
		launch();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		popup.getContentView().findViewById(R.id.img_pop_close).performClick();
		assertFalse(popup.isShowing());
	}

	@Test
	@Config(application = LoggedInBefore.class)
	public void storedCredentialsLogInByThemselves() {
		MainActivity main = launch();
		// The nickname appears on MyActivity only if the stored credentials logged the user in
		// without any input.
		main.findViewById(R.id.iv_my).performClick();
		MyActivity my = follow();
		assertTrue(texts(my).toString(), texts(my).contains("贵阳读者"));
	}
}
