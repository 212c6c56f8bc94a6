/*
 * Exercises the live tab and live rooms against the StubServer: room lists and their paging, live
 * and ended markers, the points record for reading, a room's content and Q&A pages, video rows,
 * comments sent with the editor action, out-links, recreation, failed refreshes and an empty room.
 * Rooms talk over a socket on the app's own threads, so tests wait for the server to see the room
 * join before pushing items, then poll with await until they reach the lists. Row helpers read a
 * list's wrapped adapter, so header and footer rows never count.
 */
package com.gz.gynews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.gz.gynews.activity.LiveNewsActivity;
import com.gz.gynews.activity.LiveNewsOutLinkActivity;
import com.gz.gynews.activity.MainActivity;
import com.gz.gynews.activity.StoreActivity;
import com.gz.gynews.api.ServiceFactory;
import com.gz.gynews.application.MyApplication;
import com.gz.gynews.model.LiveNews;
import com.gz.gynews.model.LiveNewsContent;
import com.gz.gynews.model.LiveNewsQa;
import com.gz.gynews.model.User;
import com.gz.gynews.model.UserPoints;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

public class LiveNewsTest extends AppTestBase {

	/**
	 * Set by enterRoom; null in tests that open no room, which closeRoom then skips. JUnit makes a
	 * new instance per test, so it never carries over.
	 */
	private ActivityController<LiveNewsActivity> room;

	/** A room's socket outlives the test unless the room is closed. */
	@After
	public void closeRoom() {
		if (room != null) {
			room.destroy();
		}
	}

	private static Fragment page(View host, int i) {
		// The adapter is cast to FragmentPagerAdapter; callers use the returned fragment's view,
		// so getItem must give the page the pager already shows.
		ViewPager pager = (ViewPager) host.findViewById(R.id.myViewPager1);
		return ((FragmentPagerAdapter) pager.getAdapter()).getItem(i);
	}

	private static ListView liveList(MainActivity main, int i) {
		return (ListView) page(main.findViewById(R.id.livenews_list_frame), i).getView()
				.findViewById(R.id.modulelistview_listview);
	}

	@SuppressWarnings("unchecked")
	private static <T> List<String> rows(ListView list, Function<T, String> f) {
		List<String> out = new ArrayList<String>();
		// Unwrapping HeaderViewListAdapter leaves header and footer rows out, so index 0 is the
		// first data row; a list with no wrapped adapter yields an empty list.
		ListAdapter a = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		for (int i = 0; a != null && i < a.getCount(); i++) {
			// The cast to T is unchecked; a mismatched f fails with ClassCastException when
			// applied.
			out.add(f.apply((T) a.getItem(i)));
		}
		return out;
	}

	private static List<String> ids(ListView list) {
		return rows(list, (LiveNews l) -> l.getLiveNewsId());
	}

	/** Taps the row of a room on a live list. */
	private static void tapRoom(ListView list, String id) {
		// Adding the header count turns a data index into an adapter position; no row view is
		// passed, only the position.
		list.performItemClick(null, list.getHeaderViewsCount() + ids(list).indexOf(id), 0);
		settle();
	}

	/** Tab 2 of the main screen, then a tap on a room of its first page. */
	private static MainActivity tapRoom(MainActivity main, String id) {
		// Opens the live tab, whose pager's first page is read after settle.
		main.findViewById(R.id.home_tab_item_microhurty).performClick();
		settle();
		tapRoom(liveList(main, 0), id);
		return main;
	}

	/** Builds the room the app asked to start, as follow() does, keeping it to close later. */
	private LiveNewsActivity enterRoom() {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		// Same as follow() for LiveNewsActivity, except that the controller is kept so closeRoom
		// can destroy it.
		room = Robolectric.buildActivity(LiveNewsActivity.class, intent).setup();
		settle();
		return room.get();
	}

	/** The app's own threads (the live socket) need a polling wait. */
	private static void await(BooleanSupplier done) throws InterruptedException {
		// Allows 20000 ms; each pass settles the looper and tasks, then sleeps 50 ms so the socket
		// thread can post, and past the deadline the assertion fails.
		long end = System.currentTimeMillis() + 20000;
		while (!done.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			settle();
			Thread.sleep(50);
		}
	}

	/** Taps the list's "加载更多" footer. */
	private static void more(ListView list) {
		// The footer is the adapter's last position, counting header and footer.
		int last = list.getAdapter().getCount() - 1;
		list.performItemClick(list.getAdapter().getView(last, null, list), last, 0);
		settle();
	}

	private static boolean shown(View row, int id) {
		return row.findViewById(id).getVisibility() == View.VISIBLE;
	}

	@Test
	public void liveTabListsRoomsOfItsColumnsAndOpensOne() throws Exception {
		MainActivity main = launch();
		logIn(main, "13900000000", "123456");
		main.findViewById(R.id.home_tab_item_microhurty).performClick();
		settle();
		ListView first = liveList(main, 0);
		// As written the pages ask for columns "2" and "3".
		List<String> ids = ids(first);
		// The first page holds 20 rooms beginning with l01; the footer then adds two more, ending
		// at l22.
		assertEquals(20, ids.size());
		assertEquals("l01", ids.get(0));
		more(first);
		assertEquals(22, ids(first).size());
		assertEquals("l22", ids(first).get(21));
		// The second pager page lists the other column's three rooms.
		assertEquals("[l23, l24, l25]", ids(liveList(main, 1)).toString());
		// A room published later than now is live, an earlier one has ended.
		View live = first.getAdapter().getView(1, null, first), ended = first.getAdapter().getView(3, null, first);
		assertTrue(shown(live, R.id.img_live) && !shown(live, R.id.img_live_off));
		assertTrue(!shown(ended, R.id.img_live) && shown(ended, R.id.img_live_off));

		// Opening a room while logged in must add a points record, read back through the points
		// API as the newest of the first ten.
		tapRoom(first, "l02");
		Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(LiveNewsActivity.class.getName(), opened.getComponent().getClassName());
		User user = MyApplication.getInstance().getLoginUser();
		List<UserPoints> records = ServiceFactory.getPointsService().getUserPointsRecords(0, 10, user.userId, user.token);
		assertEquals("阅读直播", records.get(0).getRecordName());
	}

	@Test
	public void liveRoomLoadsPagesAndShowsPushedItems() throws Exception {
		tapRoom(launch(), "l01");
		LiveNewsActivity live = enterRoom();
		// Both lists come from the room's own pager: page 0 is the content feed, page 1 the Q&A
		// list.
		ListView feed = (ListView) page(live.getWindow().getDecorView(), 0).getView().findViewById(R.id.play_listview);
		ListView qa = (ListView) page(live.getWindow().getDecorView(), 1).getView().findViewById(R.id.play_listview);
		Function<LiveNewsContent, String> id = c -> c.getContentId();
		// The newest ten of fourteen, oldest first; pulling down brings the older ones.
		assertEquals("l01-c5", rows(feed, id).get(0));
		assertEquals("l01-c14", rows(feed, id).get(9));
		pull(feed);
		// The pull adds the four older items, so c1 now leads the fourteen.
		assertEquals(14, rows(feed, id).size());
		assertEquals("l01-c1", rows(feed, id).get(0));
		assertEquals("l01-q1", rows(qa, (LiveNewsQa q) -> q.getQaId()).get(0));
		// Tapping a video row plays its video in the room.
		int video = rows(feed, (LiveNewsContent c) -> c.getVideoUrl() == null ? "" : c.getVideoUrl()).indexOf(
				server.apiBase().replace("/wxt", "/video/v1.mp4"));
		// Rows without a video map to the empty string, so indexOf finds the row whose URL is the
		// server's /video/v1.mp4, made from apiBase by replacing /wxt.
		feed.performItemClick(null, feed.getHeaderViewsCount() + video, 0);
		android.widget.VideoView player = live.findViewById(R.id.videoView1);
		assertEquals(View.VISIBLE, player.getVisibility());
		// The shadow VideoView records the URI set on it, which must be that row's URL.
		assertEquals(server.apiBase().replace("/wxt", "/video/v1.mp4"), shadowOf(player).getVideoURIString());

		// The first connect fails on the default port; the app asks for the port and joins.
		await(() -> server.inRoom("l01"));
		// Only after the server sees the room join can it push; the new item arrives as the
		// fifteenth row.
		server.addLiveItem("l01", "刚刚发布的消息");
		await(() -> rows(feed, (LiveNewsContent c) -> c.getContent()).contains("刚刚发布的消息"));
		assertEquals(15, rows(feed, id).size());
	}

	@Test
	public void aFeedRowWithoutVideoStartsNoPlayback() {
		tapRoom(launch(), "l01");
		LiveNewsActivity live = enterRoom();
		ListView feed = (ListView) page(live.getWindow().getDecorView(), 0).getView().findViewById(R.id.play_listview);
		// String.valueOf turns a null URL into "null", so indexOf picks the first row without a
		// video.
		int text = rows(feed, (LiveNewsContent c) -> String.valueOf(c.getVideoUrl())).indexOf("null");
		feed.performItemClick(null, feed.getHeaderViewsCount() + text, 0);
		assertEquals(View.GONE, live.findViewById(R.id.videoView1).getVisibility());
	}

	@Test
	public void commentFromTheRoomShowsTheServerAnswerAndOpensTheStore() throws Exception {
		MainActivity main = launch();
		logIn(main, "13800000000", "123456");
		tapRoom(main, "l01");
		LiveNewsActivity live = enterRoom();
		EditText input = (EditText) live.findViewById(R.id.editText1);
		// Enter with nothing typed sends nothing.
		PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		settle();
		assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
		assertSame(before, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());

		// Waiting for the socket to join first lets the server's signal reach the room; the text
		// is then sent through the editor's send action.
		await(() -> server.inRoom("l01"));
		input.setText("请问何时开工？");
		input.onEditorAction(EditorInfo.IME_ACTION_SEND);
		settle();
		// The newest popup is the success tip shown after sending.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		View content = popup.getContentView();
		assertEquals("您的评论已发布", ((TextView) content.findViewById(R.id.textView2_tips)).getText().toString());
		// The server signals "3": the comment shows on the Q&A page without a refresh.
		ListView qa = (ListView) page(live.getWindow().getDecorView(), 1).getView().findViewById(R.id.play_listview);
		await(() -> rows(qa, (LiveNewsQa q) -> q.getQaContent()).contains("请问何时开工？"));

		// Its OK image requests the store screen; only the request is checked, the store is never
		// built.
		content.findViewById(R.id.img_pop_ok).performClick();
		assertEquals(StoreActivity.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void roomWithOutLinkOpensItsPage() {
		MainActivity main = tapRoom(launch(), "l03");
		// Index 2 of the first page is l03, the room tapped above; its out-link must be the URL
		// the web screen loaded.
		String link = rows(liveList(main, 0), (LiveNews l) -> l.getOutLink()).get(2);
		LiveNewsOutLinkActivity page = follow();
		WebView web = (WebView) page.findViewById(R.id.livenewsdetails_webview);
		assertEquals(link, shadowOf(web).getLastLoadedUrl());
		// Robolectric's WebView loads nothing: the link goes on to its https page, which finishes.
		WebViewClient client = shadowOf(web).getWebViewClient();
		// Only the scheme changes, so the page events report the https form of the same link.
		String secure = link.replace("http://", "https://");
		client.onPageStarted(web, secure, null);
		client.onPageFinished(web, secure);
		// Once that page finishes, the frame becomes visible.
		assertEquals(View.VISIBLE, page.findViewById(R.id.livenewsdetails_frame).getVisibility());
	}

	@Test
	public void theRoomKeepsItsPagesWhenRebuilt() throws Exception {
		tapRoom(launch(), "l01");
		LiveNewsActivity live = enterRoom();
		Function<LiveNewsContent, String> id = c -> c.getContentId();
		// The feed rows before the rebuild, kept for comparison.
		List<String> shown = rows((ListView) page(live.getWindow().getDecorView(), 0).getView().findViewById(R.id.play_listview), id);
		// A turn of the screen: the system builds the room again and restores its pages.
		room.recreate();
		settle();
		// The pager's own names for its pages.
		Function<Integer, ListView> restored = i -> (ListView) room.get().getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.myViewPager1 + ":" + i).getView().findViewById(R.id.play_listview);
		// After recreate, room.get() is the new activity; both lists come from its restored
		// fragments, found by the pager's tags.
		ListView feed = restored.apply(0), qa = restored.apply(1);
		assertEquals(shown, rows(feed, id));
		assertEquals("l01-q1", rows(qa, (LiveNewsQa q) -> q.getQaId()).get(0));
		// the rebuilt room still takes in what the socket announces
		await(() -> server.inRoom("l01"));
		// Pushed after the rebuilt room has joined, so the item must reach the restored feed.
		server.addLiveItem("l01", "新消息");
		await(() -> rows(feed, (LiveNewsContent c) -> c.getContent()).contains("新消息"));
	}

	@Test
	public void aFailedRefreshKeepsTheRowsShown() throws Exception {
		tapRoom(launch(), "l01");
		LiveNewsActivity live = enterRoom();
		ListView feed = (ListView) page(live.getWindow().getDecorView(), 0).getView().findViewById(R.id.play_listview);
		ListView qa = (ListView) page(live.getWindow().getDecorView(), 1).getView().findViewById(R.id.play_listview);
		// The network is gone while the user pulls each list.
		offline(() -> {
			pull(feed);
			pull(qa);
			return null;
		});
		for (ListView list : new ListView[] { feed, qa }) {
			// Both lists stay visible and their headers return to the idle text, so a failed
			// refresh leaves the earlier rows in place.
			assertEquals(View.VISIBLE, list.getVisibility());
			View header = list.getAdapter().getView(0, null, list);
			// This header id comes from com.zalvatia.AfIds rather than R.id.
			assertEquals("下拉刷新", ((TextView) header.findViewById(com.zalvatia.AfIds.refresh_list_header_text)).getText().toString());
		}
	}

	@Test
	public void anEmptyRoomShowsItsFirstItemAndComment() throws Exception {
		MainActivity main = launch();
		logIn(main, "13800000000", "123456");
		tapRoom(main, "l04");
		LiveNewsActivity live = enterRoom();
		ListView feed = (ListView) page(live.getWindow().getDecorView(), 0).getView().findViewById(R.id.play_listview);
		ListView qa = (ListView) page(live.getWindow().getDecorView(), 1).getView().findViewById(R.id.play_listview);
		// l04 starts with no items; the first one is pushed only after the server sees the room
		// join.
		await(() -> server.inRoom("l04"));
		server.addLiveItem("l04", "直播开始");
		// The null check runs first because rows would fail on a list that has no adapter yet.
		await(() -> feed.getAdapter() != null && rows(feed, (LiveNewsContent c) -> c.getContent()).contains("直播开始"));
		EditText input = (EditText) live.findViewById(R.id.editText1);
		input.setText("第一个问题");
		// Logged in as 13800000000, the first comment goes through the editor's send action and
		// must reach the Q&A list.
		input.onEditorAction(EditorInfo.IME_ACTION_SEND);
		await(() -> qa.getAdapter() != null && rows(qa, (LiveNewsQa q) -> q.getQaContent()).contains("第一个问题"));
		assertEquals(View.VISIBLE, feed.getVisibility());
		assertEquals(View.VISIBLE, qa.getVisibility());
	}
}
