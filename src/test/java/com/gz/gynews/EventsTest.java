/*
 * Drives the events tab and the event screens it opens against the StubServer's seeded events:
 * paging, the sign-up badge, the details button, the sign-up form and cancelling, the refresh
 * header, recreation and a user's own sign-ups. The class pins the default time zone for its whole
 * run and restores it afterwards, because the details screen prints event times. Helpers build a
 * fresh row view for a list position and read from it, and results pass between screens by hand
 * through receiveResult.
 */
package com.gz.gynews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.gz.gynews.activity.MainActivity;
import com.gz.gynews.activity.MyActivity;
import com.gz.gynews.activity.PlayActDetailsActivity;
import com.gz.gynews.activity.PlayActJoinActivity;
import com.gz.gynews.activity.PlayActivity;
import com.gz.gynews.activity.UserJoinActivity;
import com.gz.gynews.activity.UserLoginActivity;
import com.gz.gynews.api.ServiceFactory;
import com.gz.gynews.application.MyApplication;
import com.gz.gynews.model.Play;
import com.gz.gynews.model.User;
import com.zalvatia.intent.ActivityIntent;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.TimeZone;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Events: the list, details, signing up, cancelling, my sign-ups. */
public class EventsTest extends AppTestBase {

	/**
	 * The JVM default zone before afternoon() changed it, put back by restoreZone.
	 */
	private static TimeZone zone;

	/** The events lie whole days from now: a zone where now is 15:00 puts their times in the afternoon. */
	@BeforeClass
	public static void afternoon() {
		zone = TimeZone.getDefault();
		// Subtracting the current UTC hour from 15 gives the offset that makes local time 15:xx:
		// at 09:40 UTC the offset is 6 and the zone GMT+06:00, at 20:10 UTC it is -5 and
		// GMT-05:00; %+03d always writes a sign and two digits.
		int offset = 15 - (int) (System.currentTimeMillis() / 3600000 % 24);
		TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", offset)));
	}

	@AfterClass
	public static void restoreZone() {
		TimeZone.setDefault(zone);
	}

	private static ListView eventsTab(MainActivity main) {
		// The click switches the main screen's bottom tab; settle lets the list's first page load
		// before it is read.
		main.findViewById(R.id.home_tab_item_user).performClick();
		settle();
		return (ListView) main.findViewById(R.id.play_listview);
	}

	/** Taps a list position (the pull header is position 0; the last one is the load-more footer). */
	private static void tap(ListView list, int position) {
		// getView with no recycled view builds a fresh row for the position, which goes with the
		// click; the item id passed is always 0.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
		settle();
	}

	private static int badge(ListView list, int position) {
		// The badge is read from a freshly built row, so it follows the adapter's data for that
		// position.
		return list.getAdapter().getView(position, null, list).findViewById(R.id.imageView1).getVisibility();
	}

	private static String button(Activity details) {
		Button b = (Button) details.findViewById(R.id.button1);
		// A hidden button reads as the empty string, which no visible label equals.
		return b.getVisibility() == View.VISIBLE ? b.getText().toString() : "";
	}

	private static String started() {
		// Consumes the next requested start without building the activity; null when the app asked
		// for none.
		android.content.Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		return next == null ? null : next.getComponent().getClassName();
	}

	@Test
	public void eventsListPagesTenAtATimeWithJoinBadge() {
		MainActivity main = launch();
		ListView list = eventsTab(main);
		// Header, a page of ten events and the load-more footer; position 11 is that footer, so
		// tapping it loads the rest.
		assertEquals(1 + 10 + 1, list.getAdapter().getCount());
		assertTrue(texts(main).contains("贵阳读者见面会"));
		assertEquals(View.VISIBLE, badge(list, 1));
		tap(list, 11);
		// 14 seeded events; the last three lie in the past and take no sign-up
		assertEquals(1 + 14 + 1, list.getAdapter().getCount());
		// Position 11 now holds the eleventh event, which still takes a sign-up, while position 12
		// holds the first past one.
		assertEquals(View.VISIBLE, badge(list, 11));
		assertEquals(View.GONE, badge(list, 12));
	}

	@Test
	public void detailsShowTheTappedEventAndShareOpens() {
		MainActivity main = launch();
		tap(eventsTab(main), 1);
		PlayActDetailsActivity details = follow();
		List<String> shown = texts(details);
		for (String s : new String[] { "贵阳读者见面会", "贵阳市民中心", "贵州日报社 0851-8000000", "欢迎广大读者报名参加。" }) {
			assertTrue(shown.toString(), shown.contains(s));
		}
		// the time of day on the 24-hour clock (an afternoon time is told from a morning one)
		Play play = new ActivityIntent(details.getIntent()).get("EXTRA_DATA", Play.class);
		// The expected string is formatted from the Play the intent carries, in the zone set by
		// afternoon(), where the hour falls after noon, so a 12-hour clock would print a different
		// string.
		assertTrue(shown.toString(), shown.contains(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(play.getPTime())));
		assertEquals("参加", button(details));
		details.findViewById(R.id.titlebar_content_share).performClick();
		settle();
		Dialog share = ShadowDialog.getLatestDialog();
		assertTrue(share.isShowing());
		// The share dialog's grid offers five targets.
		assertEquals(5, ((GridView) share.findViewById(R.id.share_gridview)).getAdapter().getCount());
		// logged out, 参加 asks for a login first
		share.dismiss();
		details.findViewById(R.id.button1).performClick();
		settle();
		// started() only checks the request; the login screen is never built here.
		assertEquals(UserLoginActivity.class.getName(), started());
	}

	@Test
	public void signUpThenCancelFromTheDetailsButton() {
		MainActivity main = launch();
		logIn(main, "13900000000", "123456");
		ListView list = eventsTab(main);
		tap(list, 2);
		PlayActDetailsActivity details = follow();
		assertEquals("参加", button(details));
		details.findViewById(R.id.button1).performClick();
		PlayActJoinActivity join = follow();
		((EditText) join.findViewById(R.id.editText1)).setText("张三");
		((EditText) join.findViewById(R.id.editText2)).setText("13900000000");
		((EditText) join.findViewById(R.id.editText3)).setText("两人参加");
		join.findViewById(R.id.button1).performClick();
		settle();
		Dialog tip = ShadowDialog.getLatestDialog();
		assertEquals("报名成功", ((TextView) tip.findViewById(R.id.textView1)).getText().toString());
		tip.findViewById(R.id.button1).performClick();
		settle();
		assertTrue(join.isFinishing());
		// Robolectric does not deliver the form's result on its own, so its result code and intent
		// go to the details screen by hand, which then switches its button.
		shadowOf(details).receiveResult(join.getIntent(), shadowOf(join).getResultCode(), shadowOf(join).getResultIntent());
		settle();
		assertEquals("取消参加", button(details));

		// The server holds the sign-up, and the button cancels it
		tap(list, 2);
		// A newly built details screen reads the sign-up state from the server, not from the
		// earlier screen.
		details = follow();
		assertEquals("取消参加", button(details));
		details.findViewById(R.id.button1).performClick();
		settle();
		assertEquals("取消参加成功", ShadowToast.getTextOfLatestToast());
		assertEquals("参加", button(details));
		// the button that now reads 参加 opens the form again
		details.findViewById(R.id.button1).performClick();
		// started() consumes the form's request, so the next follow() builds the details screen
		// from the following tap instead.
		assertEquals(PlayActJoinActivity.class.getName(), started());
		tap(list, 2);
		assertEquals("参加", button(follow()));
	}

	@Test
	public void aPullRefillsTheListThatItsRowsShow() throws Exception {
		MainActivity main = launch();
		MyActivity my = logIn(main, "13900000000", "123456");
		ListView list = eventsTab(main);
		// After a pull reloads the first page, the footer loads only the remaining four, giving 16
		// again rather than repeated rows.
		pull(list);
		tap(list, 11);
		assertEquals(1 + 14 + 1, list.getAdapter().getCount());

		my.findViewById(R.id.layout_my_activity).performClick();
		ListView mine = (ListView) follow().findViewById(R.id.my_play_listview);
		User user = MyApplication.getInstance().getLoginUser();
		// The sign-up for p05 goes straight through the app's API client with the logged-in user's
		// id and token, so only a pull can bring it into the already open list.
		ServiceFactory.getPlayApi().addJoinPlay(user.userId, user.token, "p05", "张三", "贵阳", "13900000000");
		pull(mine);
		// Position 1 is the newest sign-up, here the one just added.
		tap(mine, 1);
		assertTrue(texts(follow()).contains("毕节读者见面会"));
	}

	@Test
	public void refreshHeaderShowsOnlyWhilePulled() {
		ListView list = eventsTab(launch());
		// The header view is built once and kept, so its height and text can be read as the
		// touches change it.
		View header = list.getAdapter().getView(0, null, list);
		TextView text = (TextView) header.findViewById(R.id.refresh_list_header_text);
		passTime(20);
		// passTime(20) lets pending layout and animation steps run; at rest the header takes no
		// height.
		assertEquals(0, header.getHeight());
		list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		// One move from y=10 to y=900 pulls far past the header in a single step.
		list.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, 900, 0));
		passTime(20);
		assertTrue(header.getHeight() > 0);
		list.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 10, 900, 0));
		passTime(20);
		assertEquals(0, header.getHeight());
		// After release the header has collapsed and its text is back to the idle "下拉刷新".
		assertEquals("下拉刷新", text.getText().toString());
	}

	@Test
	public void theBannerEventsScreenHoldsOneListAfterARotation() {
		MainActivity main = launch();
		// FragmentPagerAdapter tags each page "android:switcher:<pagerId>:<position>", so this
		// finds the news list's first page and clicks its iv_n3 image.
		main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.newslist_viewpager + ":0")
				.getView().findViewById(R.id.iv_n3).performClick();
		// The PlayActivity is built from the request directly to keep its controller, which
		// recreate() needs.
		ActivityController<PlayActivity> screen = Robolectric.buildActivity(PlayActivity.class,
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
		settle();
		screen.recreate();
		settle();
		ViewGroup frame = (ViewGroup) screen.get().findViewById(R.id.layout_frame_fragment);
		// After recreate the frame must hold exactly one child; a restored fragment plus a newly
		// added one would make two.
		assertEquals(1, frame.getChildCount());
		assertTrue(texts(screen.get()).contains("贵阳读者见面会"));
	}

	@Test
	public void mySignUpsPageAndOpenTheDetails() {
		MyActivity my = logIn(launch(), "13800000000", "123456");
		my.findViewById(R.id.layout_my_activity).performClick();
		UserJoinActivity mine = follow();
		ListView list = (ListView) mine.findViewById(R.id.my_play_listview);
		// This user has eleven sign-ups: ten on the first page and one more after the footer at
		// position 11.
		assertEquals(1 + 10 + 1, list.getAdapter().getCount());
		tap(list, 11);
		assertEquals(1 + 11 + 1, list.getAdapter().getCount());
		assertTrue(list.isShown());
		// the latest sign-up comes first
		tap(list, 1);
		assertTrue(texts(follow()).contains("遵义公益跑"));
	}
}
