/*
 * Exercises the points store end to end under Robolectric: store columns and paged commodity
 * lists, commodity details and ordering, the My Orders tabs with finishing an order and calling
 * service, and the points records with failed and retried load-more. Tests reach a fragment's list
 * through pageList, which asks the pager's FragmentPagerAdapter for that page's fragment and its
 * view, and read rows straight from the adapter between header and footer. Server state is checked
 * through the points service and, by reflection, through lists held on the shared server object.
 * myOrders and pointsRecords build the navigation a test needs, and offline wraps the steps that
 * must fail.
 */
package com.gz.gynews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.gz.gynews.activity.MainActivity;
import com.gz.gynews.activity.MyActivity;
import com.gz.gynews.api.ServiceFactory;
import com.gz.gynews.application.MyApplication;
import com.gz.gynews.model.Commodities;
import com.gz.gynews.model.StoreOrder;
import com.gz.gynews.model.User;
import com.gz.gynews.model.UserPoints;
import com.zalvatia.cache.CacheStore;
import com.zalvatia.task.BaseTask;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** The points store, its orders and the points records. */
public class PointsStoreTest extends AppTestBase {

	@Test
	public void storeShowsColumnsPagedCommoditiesAndPoints() throws Exception {
		MainActivity main = launch();
		logIn(main, "13800000000", "123456");
		main.findViewById(R.id.home_tab_item_store).performClick();
		settle();
		List<String> shown = texts(main);
		assertTrue(shown.toString(), shown.containsAll(List.of("实物礼品", "虚拟卡券", "生活服务", "保温杯1号", "50积分")));
		// The balance shown must equal what the points service returns for the logged-in user.
		assertTrue(shown.toString(), shown.contains(String.valueOf(points())));

		ListView first = pageList(main, R.id.storelist_viewpager, 0, R.id.modulelistview_listview);
		// The first page holds 20 commodities; one load-more adds 2, giving 22 with the last at
		// index 21.
		assertEquals(20, rows(first).size());
		more(first);
		assertEquals(22, rows(first).size());
		assertEquals("鼠标垫2号", ((Commodities) rows(first).get(21)).getCTitle());

		// tapText clicks the column's TextView itself; the pager must then move to page 1.
		tapText(main.getWindow().getDecorView(), "虚拟卡券");
		settle();
		assertEquals(1, ((ViewPager) main.findViewById(R.id.storelist_viewpager)).getCurrentItem());
		ListView second = pageList(main, R.id.storelist_viewpager, 1, R.id.modulelistview_listview);
		assertEquals("话费充值卡", ((Commodities) rows(second).get(0)).getCTitle());
		// a row that showed a picture, reused for the commodity without one
		View row = second.getAdapter().getView(second.getHeaderViewsCount(), null, second);
		// The freshly built first row is passed as convertView for the row three below, which has
		// no picture, so the recycled image view must be hidden rather than keep the old picture.
		row = second.getAdapter().getView(second.getHeaderViewsCount() + 3, row, second);
		assertEquals("积分抵用券", ((TextView) row.findViewById(R.id.listitem_title1)).getText().toString());
		assertEquals(View.GONE, row.findViewById(R.id.listitem_com_img).getVisibility());
	}

	@Test
	public void detailsThatFailToLoadLeaveTheCommodityShowing() throws Exception {
		MainActivity main = launch();
		main.findViewById(R.id.home_tab_item_store).performClick();
		settle();
		ListView list = pageList(main, R.id.storelist_viewpager, 0, R.id.modulelistview_listview);
		// The tap and the follow both happen offline, so the details request fails; the title and
		// points still show, carried over from the list row.
		Activity details = offline(() -> {
			tap(list, 1);
			return follow();
		});
		assertTrue(texts(details).containsAll(List.of("帆布包1号", "80积分")));
	}

	@Test
	public void commodityDetailsThenOrderAfterLogin() throws Exception {
		MainActivity main = launch();
		main.findViewById(R.id.home_tab_item_store).performClick();
		settle();
		ListView list = pageList(main, R.id.storelist_viewpager, 0, R.id.modulelistview_listview);
		tap(list, 1);
		Activity details = follow();
		List<String> shown = texts(details);
		assertTrue(shown.toString(), shown.containsAll(List.of("帆布包1号", "80积分", "商品介绍", "帆布包1号，品质优良。", "兑换后7个工作日内发货")));

		// Logged out, the order button opens the login screen; once the login settles, the same
		// button goes on to the order form.
		details.findViewById(R.id.imageView1).performClick();
		Activity login = follow();
		((EditText) login.findViewById(R.id.userlogin_username)).setText("13800000000");
		((EditText) login.findViewById(R.id.userlogin_password)).setText("123456");
		login.findViewById(R.id.userlogin_submit).performClick();
		settle();
		// Balance before ordering; the commodity costs 80, so it must drop by exactly 80.
		int before = points();
		details.findViewById(R.id.imageView1).performClick();
		Activity order = fill(follow());
		order.findViewById(R.id.imageView1).performClick();
		settle();
		assertTrue(latestPopup().isShowing());
		assertEquals(before - 80, points());
		// The last order on the server is the one just placed; its text must hold the commodity id
		// and each value fill() typed.
		String placed = serverList("orders").get(serverList("orders").size() - 1).toString();
		for (String field : List.of("\"commoditiesId\":\"c02\"", "张三", "13812345678", "550000", "贵州省贵阳市", "云岩区", "中华北路1号")) {
			assertTrue(placed, placed.contains(field));
		}
		latestPopup().getContentView().findViewById(R.id.img_pop_ok).performClick();
		// OK on the success popup closes the order form.
		assertTrue(order.isFinishing());

		pull(list);
		// A pull reloads the first page; the ordered commodity, at row 1, must now show a stock of
		// 19.
		assertEquals(Integer.valueOf(19), ((Commodities) rows(list).get(1)).getCAmount());
	}

	@Test
	public void orderChecksTheFormAndShowsTheServersRefusal() throws Exception {
		MainActivity main = launch();
		logIn(main, "13900000000", "123456");
		main.findViewById(R.id.home_tab_item_store).performClick();
		settle();
		tap(pageList(main, R.id.storelist_viewpager, 0, R.id.modulelistview_listview), 0);
		follow().findViewById(R.id.imageView1).performClick();
		Activity order = follow();
		order.findViewById(R.id.imageView1).performClick();
		settle();
		// An empty form is refused before anything is sent, with the address prompt.
		assertEquals("请填写地址", ShadowToast.getTextOfLatestToast());

		fill(order).findViewById(R.id.imageView1).performClick();
		settle();
		// Filled in, the order is refused by the server for this user's low balance, which stays
		// at 30.
		assertEquals("积分不足，无法兑换", ShadowToast.getTextOfLatestToast());
		assertEquals(30, points());
	}

	@Test
	public void myOrdersByStatusPagedFinishAndService() throws Exception {
		Activity orders = myOrders();
		assertTrue(texts(orders).containsAll(List.of("备货中", "待收件", "待收货")));
		// Tab i lists only orders whose status id is i, for i = 0, 1 and 2.
		for (int tab = 0; tab < 3; tab++) {
			for (Object row : rows(pageList(orders, R.id.myViewPager1, tab, R.id.play_listview))) {
				assertEquals(String.valueOf(tab), ((StoreOrder) row).getStatusId());
			}
		}
		ListView open = pageList(orders, R.id.myViewPager1, 0, R.id.play_listview);
		assertEquals(10, rows(open).size());
		more(open);
		assertTrue(rows(open).size() > 10);

		ListView sent = pageList(orders, R.id.myViewPager1, 2, R.id.play_listview);
		StoreOrder first = (StoreOrder) rows(sent).get(0);
		// The row is built straight from the adapter for the first order's position, so its
		// buttons are reached whether or not it is on screen.
		View row = sent.getAdapter().getView(sent.getHeaderViewsCount(), null, sent);
		row.findViewById(R.id.imageView2).performClick();
		settle();
		assertEquals("已完成", ShadowToast.getTextOfLatestToast());
		assertEquals("3", first.getStatusId());
		// [^}]* keeps the match inside one order's braces, so the statusId found belongs to the
		// same order and follows its orderId.
		assertTrue(serverList("orders").toString().matches(".*\"orderId\":\"" + first.getOrderId() + "\"[^}]*\"statusId\":\"3\".*"));

		pull(sent);
		for (Object left : rows(sent)) {
			// After a pull the finished order must be gone from this tab.
			assertFalse(first.getOrderId().equals(((StoreOrder) left).getOrderId()));
		}
		row = sent.getAdapter().getView(sent.getHeaderViewsCount(), null, sent);
		// The row's other button opens the service popup; OK there starts a dial intent for the
		// service number.
		row.findViewById(R.id.imageView1).performClick();
		assertTrue(latestPopup().isShowing());
		latestPopup().getContentView().findViewById(R.id.img_pop_ok).performClick();
		Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:400-000-0000", dial.getDataString());
	}

	@Test
	public void loadMoreAfterAFailedOneAsksForTheSamePage() throws Exception {
		ListView open = pageList(myOrders(), R.id.myViewPager1, 0, R.id.play_listview);
		offline(() -> {
			// Offline, this load-more fails; the one after it online must still add rows past the
			// first 10, so the failure did not use up a page.
			more(open);
			return null;
		});
		more(open);
		assertTrue(rows(open).size() > 10);

		Activity records = pointsRecords();
		ListView earned = pageList(records, R.id.myViewPager1, 0, R.id.play_listview);
		offline(() -> {
			more(earned);
			return null;
		});
		more(earned);
		assertTrue(rows(earned).size() > 10);
		ListView spent = pageList(records, R.id.myViewPager1, 1, R.id.play_listview);
		offline(() -> {
			more(spent);
			return null;
		});
		more(spent);
		// Two pages of 10 after the retry; a failure counted as a page would leave another number.
		assertEquals(20, rows(spent).size());
	}

	@Test
	public void aPageReachesTheListOnTheUiThreadAndAPullEndsItsHeader() throws Exception {
		// The last argument names the fragment's private field that holds its rows, read by
		// reflection.
		assertLoadedOnTheUiThread(myOrders(), 0, "orders");
		Activity records = pointsRecords();
		assertLoadedOnTheUiThread(records, 0, "records");
		assertLoadedOnTheUiThread(records, 1, "points");
		ListView spent = pageList(records, R.id.myViewPager1, 1, R.id.play_listview);
		pull(spent);
		// The pull returns the spent list to its first 10, and must end its refresh so the next
		// load-more adds the following 10.
		assertEquals(10, rows(spent).size());
		more(spent);
		assertEquals(20, rows(spent).size());
	}

	@Test
	public void finishActsOnTheTappedRowsOwnTab() throws Exception {
		Activity orders = myOrders();
		// Tabs 1 and 2: in each, the first order's finish button must mark that order 3, so the
		// tap acts on its own tab's list and not another tab's.
		for (int tab = 1; tab < 3; tab++) {
			ListView list = pageList(orders, R.id.myViewPager1, tab, R.id.play_listview);
			StoreOrder order = (StoreOrder) rows(list).get(0);
			list.getAdapter().getView(list.getHeaderViewsCount(), null, list).findViewById(R.id.imageView2).performClick();
			settle();
			assertEquals("3", order.getStatusId());
		}
	}

	@Test
	public void storeOpensAgainWhileItsColumnsAreBeingRewritten() {
		MyActivity my = logIn(launch(), "13800000000", "123456");
		my.findViewById(R.id.layout_points).performClick();
		Activity mine = follow();
		mine.findViewById(R.id.imageView3).performClick();
		follow();
		// where a refresh on its worker stands between its two writes
		CacheStore.getInstance("StoreColumnManage").put("KEY_COLUMN_STORE", Integer.valueOf(-1));
		// Reopening with that cache entry must still show the store's first column title.
		mine.findViewById(R.id.imageView3).performClick();
		assertTrue(texts(follow()).contains("实物礼品"));
	}

	@Test
	public void myPointsRecordsHelpAndStore() throws Exception {
		MainActivity main = launch();
		logIn(main, "13800000000", "123456");
		String total = String.valueOf(points());
		main.findViewById(R.id.iv_my).performClick();
		MyActivity my = follow();
		assertTrue(texts(my).contains("您当前积分：" + total));
		my.findViewById(R.id.layout_points).performClick();
		Activity mine = follow();
		assertTrue(texts(mine).contains(total));

		mine.findViewById(R.id.imageView2).performClick();
		Activity records = follow();
		List<String> earned = names(pageList(records, R.id.myViewPager1, 0, R.id.play_listview));
		List<String> spent = names(pageList(records, R.id.myViewPager1, 1, R.id.play_listview));
		// Earned and spent hold disjoint records: the reward only in earned, the redeemed
		// commodity only in spent.
		assertTrue(earned.toString(), earned.contains("活动奖励") && !earned.contains("保温杯1号"));
		assertTrue(spent.toString(), spent.contains("保温杯1号") && !spent.contains("活动奖励"));

		mine.findViewById(R.id.imageView1).performClick();
		Activity help = follow();
		// The help title bar's background must be a ColorDrawable of exactly this ARGB value; any
		// other drawable type fails the cast.
		assertEquals(0xFFECBC4E, ((ColorDrawable) help.findViewById(R.id.titlebar_setting_layout).getBackground()).getColor());

		mine.findViewById(R.id.imageView3).performClick();
		List<String> store = texts(follow());
		assertTrue(store.toString(), store.containsAll(List.of("积分商城", total, "实物礼品", "保温杯1号")));
	}

	/** 我的订单, from the store tab, logged in as the seeded user with orders. */
	private static Activity myOrders() {
		MainActivity main = launch();
		logIn(main, "13800000000", "123456");
		main.findViewById(R.id.home_tab_item_store).performClick();
		settle();
		main.findViewById(R.id.imageView2).performClick();
		return follow();
	}

	/** 积分记录, from 我的积分, for the user already logged in. */
	private static Activity pointsRecords() {
		// No login here; it relies on the user an earlier step logged in.
		launch().findViewById(R.id.iv_my).performClick();
		follow().findViewById(R.id.layout_points).performClick();
		follow().findViewById(R.id.imageView2).performClick();
		return follow();
	}

	/** A load-more's page is in the fragment's list only once the UI thread has it. */
	private static void assertLoadedOnTheUiThread(Activity activity, int page, String field) throws Exception {
		ListView list = pageList(activity, R.id.myViewPager1, page, R.id.play_listview);
		Object fragment = ((FragmentPagerAdapter) ((ViewPager) activity.findViewById(R.id.myViewPager1)).getAdapter()).getItem(page);
		Field rows = fragment.getClass().getDeclaredField(field);
		rows.setAccessible(true);
		int before = ((List<?>) rows.get(fragment)).size();
		// The last adapter position is the load-more footer, as in more().
		int position = list.getAdapter().getCount() - 1;
		list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
		// awaitIdle must report the background work done within 10000 ms, yet the field keeps its
		// old size until settle runs the hand-over on the UI thread.
		assertTrue(BaseTask.awaitIdle(10000));
		assertEquals(before, ((List<?>) rows.get(fragment)).size());
		settle();
		assertTrue(((List<?>) rows.get(fragment)).size() > before);
	}

	private static Activity fill(Activity order) {
		// ids and values pair by index; these six values are what the order test later looks for
		// in the placed order.
		int[] ids = { R.id.editText1, R.id.editText2, R.id.editText3, R.id.editText4, R.id.editText5, R.id.editText6 };
		String[] values = { "张三", "13812345678", "550000", "贵州省贵阳市", "云岩区", "中华北路1号" };
		for (int i = 0; i < ids.length; i++) {
			((EditText) order.findViewById(ids[i])).setText(values[i]);
		}
		return order;
	}

	/** The logged-in user's points as the server holds them. */
	private static int points() throws Exception {
		User user = MyApplication.getInstance().getLoginUser();
		// Needs a logged-in user, since the service is asked with that user's id and token.
		return ServiceFactory.getPointsService().getUserPoints(user.userId, user.token);
	}

	private static List<?> serverList(String name) throws Exception {
		// Reflection reads a field of the shared server object by name, such as "orders".
		Field field = server.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return (List<?>) field.get(server);
	}

	private static PopupWindow latestPopup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	/** The list on one page of a pager of fragments. */
	private static ListView pageList(Activity activity, int pagerId, int page, int listId) {
		ViewPager pager = (ViewPager) activity.findViewById(pagerId);
		// Fragment.getView is null until the fragment's view is made, so the page must already
		// have been created.
		return (ListView) ((FragmentPagerAdapter) pager.getAdapter()).getItem(page).getView().findViewById(listId);
	}

	/** The list's rows, without its refresh header and load-more footer. */
	private static List<Object> rows(ListView list) {
		List<Object> rows = new ArrayList<Object>();
		// Adapter count includes headers and footers: 1 header, 22 items and 1 footer give 24, and
		// rows are positions 1 to 22.
		for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
			rows.add(list.getAdapter().getItem(i));
		}
		return rows;
	}

	private static List<String> names(ListView list) {
		List<String> names = new ArrayList<String>();
		for (Object row : rows(list)) {
			names.add(((UserPoints) row).getRecordName());
		}
		return names;
	}

	private static void tap(ListView list, int row) {
		// row counts from 0 after the headers, so tap(list, 1) is the second commodity.
		int position = list.getHeaderViewsCount() + row;
		list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
	}

	/** Taps the load-more footer. */
	private static void more(ListView list) {
		int position = list.getAdapter().getCount() - 1;
		// The footer's view is built fresh from the adapter and handed to the list's item click
		// listener.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
		settle();
	}

	private static boolean tapText(View view, String text) {
		// Unlike clickText, only the TextView itself is clicked; if performClick reports it
		// unhandled, the search goes on to later views.
		if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
			return view.performClick();
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				if (tapText(((ViewGroup) view).getChildAt(i), text)) {
					return true;
				}
			}
		}
		return false;
	}
}
