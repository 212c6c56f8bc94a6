/*
 * Drives the news app under Robolectric through reading scenarios: opening articles and picture
 * albums from the home list, special topics with load-more and retry, favourites that need a
 * login, sharing with its points tip, and an opened push notification. Each test starts from
 * launch() and moves screen by screen. tapRow and clickText search the shown view tree for an
 * exact text, then tap the matching list row or the nearest clickable view, and settle.
 * Robolectric's WebView fetches nothing, so tests fire the WebViewClient callbacks by hand.
 * Assertions read requested URLs, drawable resource ids, toasts, popups, the next started activity
 * and the share count kept by the shared server.
 */
package com.gz.gynews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.gz.gynews.activity.MainActivity;
import com.gz.gynews.activity.MyActivity;
import com.gz.gynews.activity.NewsDetailsActivity;
import com.gz.gynews.activity.NewsImagesActivity;
import com.gz.gynews.activity.SpecialActivity;
import com.gz.gynews.activity.StoreActivity;
import com.gz.gynews.activity.UserLoginActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import cn.jpush.android.api.JPushInterface;

/** Reading, favourites, sharing and pushed news. */
public class NewsReadingTest extends AppTestBase {

	/**
	 * Base of an article page URL; each test appends the news id it expects the WebView to have
	 * been asked to load.
	 */
	final String PAGE = server.apiBase() + "/newsWeb/getNewsByNewsID/";

	@Test
	public void articleLoadsPageFavouriteStateAndRelatedRows() {
		MainActivity main = launch();
		tapRow(main, "遵义乡村振兴项目稳步推进");
		NewsDetailsActivity details = follow();
		WebView web = details.findViewById(R.id.newsdetails_webview);
		// The tapped row's news id must reach the page URL; only the load request can be checked,
		// since the shadow WebView loads nothing.
		assertEquals(PAGE + "c7d81b6949462e2f1bb5fdf18dd1d006", shadowOf(web).getLastLoadedUrl());
		// logged out: no favourite shown and no login screen popped
		assertEquals(R.drawable.img_new_fav, icon(details, R.id.titlebar_fav));
		// peekNextStartedActivity gives null only when nothing was queued, so opening an article
		// while logged out must not start the login screen.
		assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

		// Robolectric's WebView loads nothing: the page finishes as a WebView's would, the user scrolls down
		shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
		settle();
		// Scrolling far past the end brings the related rows below the page on screen, so tapRow's
		// visibility check can find their list.
		details.findViewById(R.id.mScrollView).scrollTo(0, 100000);
		settle();
		tapRow(details, "六盘水旅游市场持续升温");
		NewsDetailsActivity next = follow();
		assertEquals(PAGE + "1da007c2fe095060482a4997a166931f",
				shadowOf((WebView) next.findViewById(R.id.newsdetails_webview)).getLastLoadedUrl());
	}

	@Test
	public void pictureNewsPagesThroughCaptionsAndTapTogglesBars() {
		MainActivity main = launch();
		tapRow(main, "安顺交通建设提速");
		NewsImagesActivity album = follow();
		// texts(album) is the failure message, so a failing check prints what was on screen; "1/3"
		// is the counter for the first of three pictures.
		assertTrue(texts(album).toString(), texts(album).containsAll(List.of("安顺交通建设提速", "1/3", "图1：安顺现场")));
		android.support.v4.view.ViewPager pager = album.findViewById(R.id.news_images_details_pager);
		// Index 2 is the third picture, so the counter and caption must follow to 3/3.
		pager.setCurrentItem(2);
		settle();
		assertTrue(texts(album).toString(), texts(album).containsAll(List.of("3/3", "图3：毕节现场")));

		View title = album.findViewById(R.id.news_images_details_title);
		// Each tap on the current page toggles the title bar; passTime(1000) lets the hide or show
		// finish before visibility is read.
		pager.getChildAt(0).performClick();
		passTime(1000);
		assertEquals(View.GONE, title.getVisibility());
		pager.getChildAt(0).performClick();
		passTime(1000);
		assertEquals(View.VISIBLE, title.getVisibility());
	}

	@Test
	public void specialTopicLoadsMoreAndOpensItsNews() {
		MainActivity main = launch();
		clickText(main, "专题");
		tapRow(main, "贵阳发展纪实");
		SpecialActivity special = follow();
		assertTrue(texts(special).toString(), texts(special).contains("本专题集中报道相关新闻。"));
		ListView list = special.findViewById(R.id.special_list);
		// Rows exclusive of header and footer views; the topic's first page holds 10 news.
		assertEquals(10, list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());

		tapRow(special, "加载更多");
		// One load-more adds the topic's remaining 2 rows: 10 + 2 = 12.
		assertEquals(12, list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
		tapRow(special, "铜仁乡村振兴项目稳步推进");
		NewsDetailsActivity details = follow();
		assertEquals(PAGE + "879c1f91adfb1ab17548b72ce32ca89c",
				shadowOf((WebView) details.findViewById(R.id.newsdetails_webview)).getLastLoadedUrl());
	}

	@Test
	public void topicOutLinkLoadsItsPageAndRecordsTheShare() {
		MainActivity main = launch();
		clickText(main, "专题");
		tapRow(main, "安顺聚焦两会");
		// The out-link opens a plain Activity, not NewsDetailsActivity, yet it holds a WebView
		// under the same id.
		Activity out = follow();
		assertTrue(texts(out).toString(), texts(out).contains("专题详情"));
		assertEquals(server.apiBase() + "/newsWeb/getNewsByNewsID/c7d81b6949462e2f1bb5fdf18dd1d006",
				shadowOf((WebView) out.findViewById(R.id.newsdetails_webview)).getLastLoadedUrl());

		// The count is read first, so the check after sharing is relative to whatever earlier
		// steps recorded.
		int shares = server.shares();
		out.findViewById(R.id.titlebar_content_share).performClick();
		settle();
		// The share grid lives in a dialog, not the activity, so the search starts at that
		// dialog's decor view.
		tapRow(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "微信");
		assertEquals("WEIXIN 分享成功啦", ShadowToast.getTextOfLatestToast());
		assertEquals(shares + 1, server.shares());
	}

	@Test
	public void pagesServedOverHttpsShowTheirContent() {
		MainActivity main = launch();
		tapRow(main, "遵义乡村振兴项目稳步推进");
		NewsDetailsActivity details = follow();
		finishOverHttps(details.findViewById(R.id.newsdetails_webview));
		// isShown needs every ancestor visible, so the page area must stay on screen after a load
		// reported over https.
		assertTrue(details.findViewById(R.id.newsdetails_datalayout).isShown());

		clickText(main, "专题");
		tapRow(main, "安顺聚焦两会");
		Activity out = follow();
		finishOverHttps(out.findViewById(R.id.newsdetails_webview));
		assertTrue(out.findViewById(R.id.newsdetails_datalayout).isShown());

		// Through the My screen and two further taps the privacy page's plain WebView is reached;
		// each follow() takes the screen the previous tap opened.
		main.findViewById(R.id.iv_my).performClick();
		follow().findViewById(R.id.textView6).performClick();
		settle();
		follow().findViewById(R.id.userregister_privacy).performClick();
		settle();
		WebView privacy = follow().findViewById(R.id.webview_webview);
		finishOverHttps(privacy);
		assertTrue(privacy.isShown());
	}

	/** The page the view was asked for loads as one served over https does. */
	private static void finishOverHttps(WebView web) {
		String url = shadowOf(web).getLastLoadedUrl().replaceFirst("^http:", "https:");
		// Started before finished, the order a real WebView reports a load in, so anything the app
		// resets on start runs before the finish.
		shadowOf(web).getWebViewClient().onPageStarted(web, url, null);
		shadowOf(web).getWebViewClient().onPageFinished(web, url);
		settle();
	}

	@Test
	public void articleRetryAfterAFailedPageLoadsItAgain() {
		MainActivity main = launch();
		tapRow(main, "遵义乡村振兴项目稳步推进");
		NewsDetailsActivity details = follow();
		WebView web = details.findViewById(R.id.newsdetails_webview);
		String url = shadowOf(web).getLastLoadedUrl();
		// -2 is WebViewClient.ERROR_HOST_LOOKUP, passed through the four-argument callback
		// together with the failing URL.
		shadowOf(web).getWebViewClient().onReceivedError(web, -2, "net::ERR_INTERNET_DISCONNECTED", url);
		assertTrue(texts(details).toString(), texts(details).contains("页面加载失败"));
		// The no-data layout is looked up inside the details frame, so the retry tapped is the one
		// over the page.
		details.findViewById(R.id.newsdetails_frame).findViewById(R.id.module_nodata_layout).performClick();
		settle();
		// Exactly one reload: the retry must reload the WebView once, not load the URL anew.
		assertEquals(1, shadowOf(web).getReloadInvocations());
	}

	@Test
	public void specialTopicLoadFailuresOfferRetryAndLoseNoPage() throws Exception {
		MainActivity main = launch();
		clickText(main, "专题");
		// no network: the first load fails
		SpecialActivity special = offline(() -> {
			tapRow(main, "贵阳发展纪实");
			return follow();
		});
		// The error text may go on after this prefix, so only its start is matched.
		assertTrue(texts(special).toString(), texts(special).stream().anyMatch(t -> t.startsWith("数据加载出现异常")));
		// Tapping the retry layout in the content frame reloads online; the list then shows the
		// full first page of 10, so the failed load left nothing lost.
		special.findViewById(R.id.special_contentframe).findViewById(R.id.module_nodata_layout).performClick();
		settle();
		ListView list = special.findViewById(R.id.special_list);
		assertTrue(list.isShown());
		assertEquals(10, list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());

		// a load-more that fails, then one that works
		offline(() -> tapRow(special, "加载更多"));
		// Online again, the footer must still bring 12 rows; the failed attempt must not have
		// advanced the page, or 2 rows would be skipped.
		tapRow(special, "加载更多");
		assertEquals(12, list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
	}

	@Test
	public void favouriteKeepsItsPublishDate() {
		MainActivity main = launch();
		MyActivity my = logIn(main, "13900000000", "123456");
		// tapRow returns the home list row, so its date is read from the list before the article
		// is opened.
		String date = dateOf(tapRow(main, "铜仁生态保护取得新成效"));
		follow().findViewById(R.id.titlebar_fav).performClick();
		settle();
		assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
		my.findViewById(R.id.layout_my_fav).performClick();
		settle();
		// The same title in the favourites list must show the very date it had on the home list.
		assertEquals(date, dateOf(tapRow(follow(), "铜仁生态保护取得新成效")));
	}

	private static String dateOf(View row) {
		// The row's date view, as laid out for both the home and favourites lists.
		return ((TextView) row.findViewById(R.id.listitem_news_date)).getText().toString();
	}

	@Test
	public void favouriteFromTitleBarAndPictureViewerNeedsLoginAndFollowsServer() {
		MainActivity main = launch();
		tapRow(main, "六盘水旅游市场持续升温");
		NewsDetailsActivity details = follow();
		details.findViewById(R.id.titlebar_fav).performClick();
		settle();
		// Logged out, the favourite tap must send the user to the login screen instead of adding
		// anything.
		assertEquals(UserLoginActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
				.getNextStartedActivity().getComponent().getClassName());

		logIn(main, "13900000000", "123456");
		tapRow(main, "六盘水旅游市场持续升温");
		details = follow();
		details.findViewById(R.id.titlebar_fav).performClick();
		settle();
		assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
		tapRow(main, "六盘水旅游市场持续升温");
		details = follow();
		// Reopening the article reads its favourite state afresh, so the focused icon shows the
		// server kept it.
		assertEquals(R.drawable.img_new_fav_focus, icon(details, R.id.titlebar_fav));
		details.findViewById(R.id.titlebar_fav).performClick();
		settle();
		// A second tap removes it: the icon reverts at once and stays plain when the article is
		// opened again.
		assertEquals(R.drawable.img_new_fav, icon(details, R.id.titlebar_fav));
		tapRow(main, "六盘水旅游市场持续升温");
		assertEquals(R.drawable.img_new_fav, icon(follow(), R.id.titlebar_fav));

		tapRow(main, "安顺交通建设提速");
		NewsImagesActivity album = follow();
		album.findViewById(R.id.news_images_details_favorite).performClick();
		settle();
		assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
		tapRow(main, "安顺交通建设提速");
		album = follow();
		// The album reads its state on opening too; the favourited icon here and the cancel toast
		// next mirror the article's title bar.
		assertEquals(R.drawable.icon_favorited, icon(album, R.id.news_images_details_favorite));
		album.findViewById(R.id.news_images_details_favorite).performClick();
		settle();
		assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.icon_unfavorited, icon(album, R.id.news_images_details_favorite));
	}

	@Test
	public void shareRecordsOnServerShowsTipAndOkOpensStore() {
		MainActivity main = launch();
		logIn(main, "13900000000", "123456");
		tapRow(main, "铜仁生态保护取得新成效");
		NewsDetailsActivity details = follow();
		details.findViewById(R.id.titlebar_content_share).performClick();
		settle();
		View grid = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		for (String cell : List.of("微信", "朋友圈", "QQ好友", "QQ空间", "新浪微博", "关注")) {
			// find matches only shown TextViews with exactly this text, so every share cell must
			// be visible.
			assertTrue(cell, find(grid, cell) != null);
		}
		tapRow(grid, "朋友圈");
		assertEquals("WEIXIN_CIRCLE 分享成功啦", ShadowToast.getTextOfLatestToast());
		// The tip is a PopupWindow, taken from the shadow application as the latest one shown.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		assertEquals("分享成功，获得10积分",
				((TextView) popup.getContentView().findViewById(R.id.textView2_tips)).getText().toString());
		// OK on the tip starts the store screen.
		popup.getContentView().findViewById(R.id.img_pop_ok).performClick();
		assertEquals(StoreActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
				.getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void openedPushOpensThatArticle() {
		launch();
		Intent push = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED);
		// only category "1" opens an article
		push.putExtra(JPushInterface.EXTRA_EXTRA, "{\"newsID\":\"1da007c2fe095060482a4997a166931f\",\"newsCategory\":\"2\"}");
		// The JSON extra carries the news id and category; both broadcasts use the same action.
		RuntimeEnvironment.getApplication().sendBroadcast(push);
		settle();
		// Category "2" must start nothing; peeking leaves the queue untouched for the next step.
		assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
		// putExtra replaces the earlier value under the same key, so this broadcast differs only
		// in its category.
		push.putExtra(JPushInterface.EXTRA_EXTRA, "{\"newsID\":\"1da007c2fe095060482a4997a166931f\",\"newsCategory\":\"1\"}");
		RuntimeEnvironment.getApplication().sendBroadcast(push);
		settle();
		NewsDetailsActivity details = follow();
		assertEquals(PAGE + "1da007c2fe095060482a4997a166931f",
				shadowOf((WebView) details.findViewById(R.id.newsdetails_webview)).getLastLoadedUrl());
	}

	private static int icon(Activity activity, int id) {
		// getCreatedFromResId gives the resource id the drawable came from, so icons are compared
		// by id.
		return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	/** Taps the view showing text, or its nearest clickable parent; a pager then scrolls as it is drawn. */
	static void clickText(Activity activity, String text) {
		View v = find(activity.getWindow().getDecorView(), text);
		// A label is often a plain TextView inside a clickable tab or row, so the walk climbs
		// parents until one takes clicks.
		while (!v.isClickable()) {
			v = (View) v.getParent();
		}
		v.performClick();
		passTime(1000);
		// The 1×1 bitmap is only a target for the draw pass; its pixels are never read.
		activity.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
		settle();
	}

	static View tapRow(Activity activity, String title) {
		// Searches the activity's whole window.
		return tapRow(activity.getWindow().getDecorView(), title);
	}

	/** Scrolls the list on screen to the row showing title and taps it, as a user does; the row. */
	static View tapRow(View root, String title) {
		// Only a list with some area on screen qualifies, so lists in hidden pages or behind the
		// top screen are passed over.
		AbsListView list = onScreenList(root);
		assertTrue("no list on screen", list != null);
		// A ListView's header views are skipped; positions still count them, and footers stay
		// reachable, so a load-more footer can be tapped by its text.
		for (int pos = list instanceof ListView ? ((ListView) list).getHeaderViewsCount() : 0; pos < list.getCount(); pos++) {
			// Children exist only for visible positions: with first visible 5, position 7 is child
			// 2; an off-screen position gives null.
			View row = list.getChildAt(pos - list.getFirstVisiblePosition());
			if (row == null) {
				// setSelection scrolls the row into view; after settle it is a child counted from
				// the new first visible position.
				list.setSelection(pos);
				settle();
				row = list.getChildAt(pos - list.getFirstVisiblePosition());
			}
			if (find(row, title) != null) {
				// performItemClick hands the row, position and id to the list's item click
				// listener as a touch would.
				list.performItemClick(row, pos, list.getItemIdAtPosition(pos));
				settle();
				return row;
			}
		}
		throw new AssertionError("no row " + title);
	}

	private static AbsListView onScreenList(View view) {
		// getGlobalVisibleRect is false when no part of the view is visible, which prunes whole
		// hidden subtrees.
		if (!view.getGlobalVisibleRect(new Rect())) {
			return null;
		}
		if (view instanceof AbsListView) {
			return (AbsListView) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				AbsListView found = onScreenList(((ViewGroup) view).getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static View find(View view, String text) {
		// Hidden views and their children are skipped; isShown also needs every ancestor visible.
		if (view == null || !view.isShown()) {
			return null;
		}
		// Whole-text match, depth first in child order; the first match wins.
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
