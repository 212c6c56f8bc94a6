/*
 * Covers the main screen's news tabs: their column pagers, banners, row layouts by news type,
 * paging and refresh, the click count the server keeps, the shortcut images that open
 * single-column screens, and the column editor that saves each tab's columns for a logged-out user
 * or for the logged-in one. Fragments are found by the tags FragmentPagerAdapter gives pages, rows
 * are counted through the wrapped adapter so header and footer stay out, and the column editor's
 * result is handed to the main screen by hand.
 */
package com.gz.gynews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.gz.gynews.activity.MainActivity;
import com.gz.gynews.activity.NewsActivity;
import com.gz.gynews.activity.NewsDetailsActivity;
import com.gz.gynews.activity.NewsImagesActivity;
import com.gz.gynews.activity.SubscribeActivity;
import com.gz.gynews.api.ServiceFactory;
import com.gz.gynews.application.MyApplication;
import com.gz.gynews.model.News;
import com.gz.gynews.model.User;
import com.gz.gynews.view.SlidingPlayView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The news tabs, their lists and banners, the shortcut images and the column editor. */
public class NewsBrowsingTest extends AppTestBase {

	/** The list fragment on page pos of the column pager pagerId. */
	static Fragment page(MainActivity main, int pagerId, int pos) {
		// FragmentPagerAdapter tags each page "android:switcher:<pagerId>:<position>"; the result
		// is null when that page was never created.
		return main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pagerId + ":" + pos);
	}

	static ListView list(View root) {
		return (ListView) root.findViewById(R.id.modulelistview_listview);
	}

	static int rows(ListView list) {
		// Counts only the wrapped adapter, leaving out the pull header and load-more footer.
		return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
	}

	static News row(ListView list, int i) {
		// Items are read through the full adapter, so the header count shifts index i to its data
		// row.
		return (News) list.getAdapter().getItem(list.getHeaderViewsCount() + i);
	}

	static void tapRow(ListView list, int i) {
		// No view is passed and nothing settles here; a later follow() or settle runs what the
		// click started.
		list.performItemClick(null, list.getHeaderViewsCount() + i, 0);
	}

	/** Taps the list's "加载更多" footer. */
	static void loadMore(ListView list) {
		// The footer is the last adapter position; settle lets the next page arrive.
		int last = list.getAdapter().getCount() - 1;
		list.performItemClick(list.getAdapter().getView(last, null, list), last, 0);
		settle();
	}

	static void tap(Activity activity, String text) {
		ArrayList<View> found = new ArrayList<View>();
		// FIND_VIEWS_WITH_TEXT matches views whose text contains the string, ignoring case; the
		// first match in view order is clicked, and no match throws IndexOutOfBoundsException.
		activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		found.get(0).performClick();
		settle();
	}

	static int clicks(String columnId, String newsId) throws Exception {
		// Reads page 1 of up to 50 items of the column straight from the API; a news id not among
		// them fails with that id as the message.
		for (News n : ServiceFactory.getNewsApi().getNewsListByColumn(columnId, 1, 50)) {
			if (n.newsId.equals(newsId)) {
				return n.nClickNum;
			}
		}
		throw new AssertionError(newsId);
	}

	static int banners(View root) {
		// The count the banner view reports, not its number of child views.
		return ((SlidingPlayView) root.findViewById(R.id.module_banner)).getCount();
	}

	static View firstBannerImage(View root) {
		// The first image is reached through the banner's first child, which holds its pages.
		ViewGroup pager = (ViewGroup) ((ViewGroup) root.findViewById(R.id.module_banner)).getChildAt(0);
		return pager.getChildAt(0);
	}

	/** Leaves SubscribeActivity with back and hands its result to main, as Android does. */
	static void back(SubscribeActivity sub, MainActivity main) {
		// The requesting intent names SubscribeActivity, then main gets the editor's result code
		// and data.
		sub.findViewById(R.id.subscribe_back).performClick();
		shadowOf(main).receiveResult(new Intent(main, SubscribeActivity.class), shadowOf(sub).getResultCode(),
				shadowOf(sub).getResultIntent());
		settle();
	}

	@Test
	public void tab0ColumnListsPageBannerAndReads() throws Exception {
		MainActivity main = launch();
		View news = page(main, R.id.newslist_viewpager, 0).getView();
		ListView list = list(news);
		// Page 0 shows three banners, the iv_n3 image and 20 rows.
		assertEquals(3, banners(news));
		assertTrue(news.findViewById(R.id.iv_n3).isShown());
		assertEquals(20, rows(list));
		// A type "2" row shows the picture layout and a type "3" row the img4 view.
		assertEquals("2", row(list, 1).nType);
		View pictures = list.getAdapter().getView(list.getHeaderViewsCount() + 1, null, list);
		assertTrue(pictures.findViewById(R.id.listitem_news_layout2).getVisibility() == View.VISIBLE);
		assertEquals("3", row(list, 3).nType);
		View video = list.getAdapter().getView(list.getHeaderViewsCount() + 3, null, list);
		assertTrue(video.findViewById(R.id.listitem_news_img4).getVisibility() == View.VISIBLE);

		// The footer adds two rows to make 22; a pull reloads only the first page, back to 20.
		loadMore(list);
		assertEquals(22, rows(list));
		pull(list);
		assertEquals(20, rows(list));

		News picked = row(list, 1);
		// The server's count is read before and after the tap, which must add exactly one.
		int before = clicks("1", picked.newsId);
		tapRow(list, 1);
		assertTrue(follow() instanceof NewsImagesActivity);
		assertEquals(before + 1, clicks("1", picked.newsId));
		firstBannerImage(news).performClick();
		assertTrue(follow() instanceof NewsDetailsActivity);

		tap(main, "专题");
		// Tapping the title opens page 3 of the pager.
		ListView topics = list(page(main, R.id.newslist_viewpager, 3).getView());
		assertEquals("topic", row(topics, 0).nType);
		tap(main, "文化");
		// The last tapped column's page shows "抱歉，暂无数据".
		assertTrue(texts(main).contains("抱歉，暂无数据"));
	}

	@Test
	public void tab1ForeignColumnsWithTheUsersOnesWhenLoggedIn() {
		MainActivity main = launch();
		main.findViewById(R.id.home_tab_item_news2).performClick();
		settle();
		List<String> shown = texts(main);
		// Logged out, tab 1 shows "NEWS" and "国际" but not "财经", which only the logged-in user's
		// columns add.
		assertTrue(shown.toString(), shown.contains("NEWS") && shown.contains("国际") && !shown.contains("财经"));
		View news = page(main, R.id.newslist_viewpager2, 0).getView();
		assertEquals(20, rows(list(news)));
		assertEquals(3, banners(news));
		news.findViewById(R.id.iv_n1).performClick();
		NewsActivity shortcut = follow();
		assertTrue(texts(shortcut).contains("经济数据"));
		assertEquals(2, rows(list(shortcut.getWindow().getDecorView()))); // column "8"

		// A second launch builds a new main screen; after logging in, tab 1 shows "财经".
		main = launch();
		logIn(main, "13800000000", "123456");
		main.findViewById(R.id.home_tab_item_news2).performClick();
		settle();
		assertTrue(texts(main).contains("财经"));
	}

	/** The column screen of tab 1 (资讯), from its title bar's set icon. */
	private static SubscribeActivity subscribeTab1(MainActivity main) {
		main.findViewById(R.id.home_tab_item_news2).performClick();
		settle();
		// Searching from the pager's grandparent keeps the lookup inside tab 1's own title bar,
		// since tab 0 uses the same set id.
		View tab1 = main.findViewById(R.id.newslist_viewpager2);
		((View) tab1.getParent().getParent()).findViewById(R.id.titlerselector_set).performClick();
		return follow();
	}

	@Test
	public void subscribeSavesEachTabsOwnColumns() throws Exception {
		MainActivity main = launch();
		SubscribeActivity sub = subscribeTab1(main);
		GridView more = sub.findViewById(R.id.otherGridView);
		// The click moves the first other column into tab 1; passTime(1000) lets the editor's
		// delayed steps finish before back.
		more.performItemClick(more.getChildAt(0), 0, 0); // 财经
		passTime(1000);
		back(sub, main);
		// Logged out, the change is kept and shows on tab 1.
		assertTrue(texts(main).contains("财经"));

		logIn(main, "13800000000", "123456");
		main.findViewById(R.id.home_tab_item_news).performClick();
		settle();
		main.findViewById(R.id.titlerselector_set).performClick();
		sub = follow();
		GridView mine = sub.findViewById(R.id.userGridView);
		// Position 2 of tab 0's columns moves out, leaving a single entry in the other grid.
		mine.performItemClick(mine.getChildAt(2), 2, 0); // 社会
		passTime(1000);
		assertEquals(1, ((GridView) sub.findViewById(R.id.otherGridView)).getAdapter().getCount());
		back(sub, main);
		List<String> shown = texts(main);
		// "时政" stays, "社会" is gone, and "财经" from tab 1 does not appear on tab 0.
		assertTrue(shown.toString(), shown.contains("时政") && !shown.contains("社会") && !shown.contains("财经"));
		User user = MyApplication.getInstance().getLoginUser();
		// The server now holds eight columns for the user.
		assertEquals(8, ServiceFactory.getColumnService().getUserColumns(user.userId, user.token).size());
		// A fresh launch reads the saved columns again.
		shown = texts(launch());
		assertTrue(shown.toString(), shown.contains("时政") && !shown.contains("社会"));
	}

	@Test
	public void tab1LeftWithOneColumnShowsOnlyIt() {
		MainActivity main = launch();
		SubscribeActivity sub = subscribeTab1(main);
		GridView mine = sub.findViewById(R.id.userGridView);
		for (int i = 0; i < 2; i++) { // 国内, 国际
			// Each removal shifts the next column into position 1, so the same index removes both;
			// passTime lets each removal finish.
			mine.performItemClick(mine.getChildAt(1), 1, 0);
			passTime(1000);
		}
		back(sub, main);
		List<String> shown = texts(main);
		assertTrue(shown.toString(), shown.contains("要闻") && !shown.contains("国际"));
	}

	@Test
	public void shortcutOpensColumnListThatPages() {
		MainActivity main = launch();
		page(main, R.id.newslist_viewpager, 0).getView().findViewById(R.id.iv_n1).performClick();
		NewsActivity column = follow();
		View root = column.getWindow().getDecorView();
		assertTrue(texts(column).contains("经济数据"));
		assertEquals(3, banners(root));
		ListView list = list(root);
		// This column has twelve items: ten on the first page and two on the next, after which a
		// third footer tap adds none and shows a toast.
		assertEquals(10, rows(list));
		loadMore(list);
		assertEquals(12, rows(list));
		loadMore(list);
		assertEquals(12, rows(list));
		assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
		// The first data row opens the details screen.
		tapRow(list, 0);
		assertTrue(follow() instanceof NewsDetailsActivity);
	}
}
