/*
 * Exercises the account features end to end under Robolectric: each test launches MainActivity,
 * moves through screens by clicking views and following the activity that opens, then checks
 * toasts, dialogs, shown texts, the logged-in user and AppSettings. The private helpers build on
 * each other: type and click fill and press views, smsCode captures the code a server prints while
 * a click requests it, submit drives the register or reset form, and newAccount registers and logs
 * in a fresh number. The account 13800000000 with password 123456 serves as an existing account,
 * and tests needing a new one draw a number from newPhone().
 */
package com.gz.gynews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.gz.gynews.activity.ChangePasswordActivity;
import com.gz.gynews.activity.MainActivity;
import com.gz.gynews.activity.MyActivity;
import com.gz.gynews.activity.NewsDetailsActivity;
import com.gz.gynews.activity.SelectPhotoActivity;
import com.gz.gynews.activity.SettingActivity;
import com.gz.gynews.activity.UserFavActivity;
import com.gz.gynews.activity.UserInfoActivity;
import com.gz.gynews.activity.UserInfoAlterActivity;
import com.gz.gynews.activity.UserLoginActivity;
import com.gz.gynews.activity.UserRegisterActivity;
import com.gz.gynews.activity.WebViewActivtiy;
import com.gz.gynews.api.UserApi;
import com.gz.gynews.application.AppSettings;
import com.gz.gynews.application.MyApplication;
import com.gz.gynews.model.FavoriteNews;
import com.gz.gynews.model.News;
import com.gz.gynews.model.User;
import com.zalvatia.cache.AppPaths;
import com.zalvatia.intent.ActivityIntent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The account: login, register, passwords, profile, avatar, favourites, settings, logout. */
public class AccountTest extends AppTestBase {

	/**
	 * Null when nobody is logged in, which the tests check after failed logins and logouts.
	 */
	private static User user() {
		return MyApplication.getInstance().getLoginUser();
	}

	private static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/**
	 * Only sets the text; nothing is clicked or settled.
	 */
	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/**
	 * settle() follows every click so work posted by the click has run before the test asserts.
	 */
	private static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		settle();
	}

	/**
	 * The content view of the most recent PopupWindow the application showed.
	 */
	private static View popup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
	}

	/** The screen shows again once the ones above it closed: paused, then resumed. */
	private static <T extends Activity> T back(T activity) {
		// Replays onPause and onResume on the screen, as when the screens above it close; the
		// tests rely on this to see data changed elsewhere, such as a new login.
		Instrumentation in = new Instrumentation();
		in.callActivityOnPause(activity);
		in.callActivityOnResume(activity);
		settle();
		return activity;
	}

	/** Clicks the view that asks for an SMS code and returns the code the server printed. */
	private static String smsCode(Activity activity, int id, String phone) {
		// System.out is swapped for a buffer only around the click and restored in finally, even
		// if the click throws, so later output still reaches the console.
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			click(activity, id);
		} finally {
			System.setOut(out);
		}
		// For printed text "SMS code for 13712345678: 482913" and that phone, group 1 is "482913".
		Matcher m = Pattern.compile("SMS code for " + phone + ": (\\d+)").matcher(printed.toString());
		// The message is the whole captured output, to show what was printed when no code was
		// found.
		assertTrue(printed.toString(), m.find());
		return m.group(1);
	}

	private static String newPhone() {
		// 13700000000 plus a number below 100000000 keeps an 11-digit 137 number; nextInt
		// returning 42 gives "13700000042".
		return String.valueOf(13700000000L + new Random().nextInt(100000000));
	}

	/** Fills the register (or reset) screen with a fresh SMS code and submits; the dialog's title. */
	private static CharSequence submit(UserRegisterActivity screen, String phone, String password) {
		type(screen, R.id.userregister_username, phone);
		type(screen, R.id.userregister_pwd, password);
		// The code is requested only after phone and password are filled, and is typed into the
		// form before submitting.
		type(screen, R.id.userregister_code, smsCode(screen, R.id.textView4, phone));
		((CheckBox) screen.findViewById(R.id.userregister_privacy_cb)).setChecked(true);
		click(screen, R.id.userregister_submit);
		// The result dialog's title view, such as the success text the tests compare.
		return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.textView1)).getText();
	}

	private static UserRegisterActivity registerScreen(MainActivity main) {
		// The account page's textView6 opens the register screen.
		click(main, R.id.iv_my);
		click(follow(), R.id.textView6);
		return follow();
	}

	/** A new account (password 123456), logged in; its account page. */
	private static MyActivity newAccount(MainActivity main, String phone) {
		// Registers, logs in with the new number, then resumes the account page so it shows the
		// logged-in state.
		assertEquals("注册成功", submit(registerScreen(main), phone, "123456"));
		return back(logIn(main, phone, "123456"));
	}

	private static void logOut(MyActivity my) {
		// The layout_my_react row opens a popup whose bt_exit_confirm button logs out.
		click(my, R.id.layout_my_react);
		popup().findViewById(R.id.bt_exit_confirm).performClick();
	}

	@Test
	public void passwordLogin() {
		MainActivity main = launch();
		// A wrong password for the known number and an unregistered number give two different
		// failure toasts.
		logIn(main, "13800000000", "wrong1");
		assertNull(user());
		assertEquals("登录失败：密码错误", toast());
		logIn(main, "13700000000", "123456");
		assertEquals("登录失败：用户名或者密码错误！", toast());
		MyActivity my = back(logIn(main, "13800000000", "123456"));
		assertTrue(texts(my).contains("贵阳读者"));
		assertEquals("13800000000", AppSettings.getInstance().getUserName());
		// The stored password is the app's encrypt() of the plain text, not the plain text itself.
		assertEquals(MyApplication.getInstance().encrypt("123456"), AppSettings.getInstance().getPassword());
	}

	/** Another device logs in to the account, which cancels this one's token. */
	private static void logInElsewhere() throws Exception {
		// Calls UserApi directly, bypassing the UI, so the server issues a new token to another
		// login.
		new UserApi().login("13800000000", MyApplication.getInstance().encrypt("123456"));
	}

	@Test
	public void tokenExpiry() throws Exception {
		MainActivity main = launch();
		MyActivity my = back(logIn(main, "13800000000", "123456"));
		// past its expiry time the app logs in again on its own
		String token = user().token;
		logInElsewhere();
		// Zero marks the token as past its expiry, forcing the silent re-login path.
		user().expiresTime2 = 0;
		click(my, R.id.layout_my_fav);
		UserFavActivity fav = follow();
		assertTrue(texts(fav).contains("数据加载出现异常：登录验证过期，点击刷新重试"));
		assertNotEquals(token, user().token);
		// The expired-token path must not open any screen, such as the login screen.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		// Tapping the no-data layout retries the load: 22 items are the refresh header, 20 rows
		// and the footer.
		fav.findViewById(R.id.modulelistview_contentframe).findViewById(R.id.module_nodata_layout).performClick();
		settle();
		assertEquals(22, ((ListView) fav.findViewById(R.id.modulelistview_listview)).getAdapter().getCount());
		// replaced by a login elsewhere: the login screen opens and stays
		logInElsewhere();
		tapFooter(fav);
		assertEquals("用户验证过期，可能是您的账号在其他设备登录，您可以选择重新登录。", toast());
		assertFalse(follow().isFinishing());
		assertNull(user());
		// nobody logged in: my orders
		click(main, R.id.home_tab_item_store);
		click(main, R.id.imageView2);
		follow();
		assertEquals("您还未登录，请先登录。", toast());
		assertTrue(follow() instanceof UserLoginActivity);
	}

	@Test
	public void socialLogin() throws Exception {
		MainActivity main = launch();
		click(main, R.id.iv_my);
		MyActivity my = follow();
		// icons and platforms run in parallel; imageView1 appears twice and must map to platform
		// "2" both times.
		int[] icons = { R.id.imageView1, R.id.imageView2, R.id.imageView3, R.id.imageView1 };
		String[] platforms = { "2", "1", "3", "2" };
		Set<String> ids = new HashSet<String>();
		for (int i = 0; i < icons.length; i++) {
			click(my, R.id.textView5);
			UserLoginActivity login = follow();
			click(login, icons[i]);
			// Social login finishes asynchronously, so poll up to 250 times 20 ms, about five
			// seconds, settling each time.
			for (int wait = 0; wait < 250 && user() == null; wait++) {
				Thread.sleep(20);
				settle();
			}
			assertEquals(platforms[i], user().platformId);
			assertTrue(login.isFinishing());
			assertTrue(texts(back(my)).contains(user().getDisplayName()));
			ids.add(user().userId);
			logOut(my);
		}
		// Four logins on three platforms: the repeated one must return the same userId, so the set
		// holds three.
		assertEquals(3, ids.size());
		// the server out of reach: the screen says so and stays for another try
		click(my, R.id.textView5);
		UserLoginActivity login = follow();
		// The attempt runs inside offline(...), then waits up to five seconds for a toast starting
		// with the failure prefix.
		offline(() -> {
			click(login, R.id.imageView1);
			for (int wait = 0; wait < 250 && !toast().startsWith("登录失败"); wait++) {
				Thread.sleep(20);
				settle();
			}
			return null;
		});
		assertTrue(toast(), toast().startsWith("登录失败"));
		// The progress dialog must be gone, and the login screen must stay open for another try.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertFalse(login.isFinishing());
		assertNull(user());
	}

	@Test
	public void register() {
		MainActivity main = launch();
		UserRegisterActivity screen = registerScreen(main);
		String phone = newPhone();
		// Each submit fixes one more field, so each validation message shows in turn: a 7-digit
		// number, a 5-character password, no code, the privacy box unchecked.
		type(screen, R.id.userregister_username, "1370000");
		click(screen, R.id.userregister_submit);
		assertEquals("请输入正确手机号码", ((EditText) screen.findViewById(R.id.userregister_username)).getError());
		type(screen, R.id.userregister_username, phone);
		type(screen, R.id.userregister_pwd, "12345");
		click(screen, R.id.userregister_submit);
		assertEquals("密码长度不小于6位", toast());
		type(screen, R.id.userregister_pwd, "123456");
		click(screen, R.id.userregister_submit);
		assertEquals("请输入验证码", toast());
		// A malformed code passes the local checks and is rejected by the server, reported in an
		// alert dialog.
		type(screen, R.id.userregister_code, "000000x");
		click(screen, R.id.userregister_submit);
		assertEquals("您还未阅读并接受协议", toast());
		((CheckBox) screen.findViewById(R.id.userregister_privacy_cb)).setChecked(true);
		click(screen, R.id.userregister_submit);
		assertEquals("提交失败：验证码错误", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

		click(screen, R.id.userregister_privacy);
		WebViewActivtiy page = follow();
		// The privacy link loads a page from the test server's own port.
		assertEquals("http://127.0.0.1:" + server.port() + "/privacy/privacy.html",
				shadowOf((WebView) page.findViewById(R.id.webview_webview)).getLastLoadedUrl());

		assertEquals("注册成功", submit(screen, phone, "123456"));
		// button1 closes the success dialog, which also finishes the register screen.
		ShadowDialog.getLatestDialog().findViewById(R.id.button1).performClick();
		assertTrue(screen.isFinishing());
		logIn(main, phone, "123456");
		assertEquals(phone, user().userName);
	}

	@Test
	public void registerFromLogin() {
		MainActivity main = launch();
		click(main, R.id.iv_my);
		MyActivity my = follow();
		click(my, R.id.textView5);
		UserLoginActivity login = follow();
		click(login, R.id.userlogin_regist);
		assertFalse(login.isFinishing());
		// The request code is peeked, leaving the started intent in place for follow().
		int request = shadowOf(login).peekNextStartedActivityForResult().requestCode;
		UserRegisterActivity screen = follow();
		String phone = newPhone();
		assertEquals("注册成功", submit(screen, phone, "123456"));
		ShadowDialog.getLatestDialog().findViewById(R.id.button1).performClick();
		// Robolectric does not pass results between activities by itself, so the register screen's
		// result is handed to the login screen by hand.
		shadowOf(login).callOnActivityResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
		assertTrue(login.isFinishing());
		// the next login screen holds the new account and logs in with it
		click(my, R.id.textView5);
		login = follow();
		assertEquals(phone, ((EditText) login.findViewById(R.id.userlogin_username)).getText().toString());
		click(login, R.id.userlogin_submit);
		assertEquals(phone, user().userName);
	}

	@Test
	public void resetPassword() {
		MainActivity main = launch();
		String phone = newPhone();
		assertEquals("注册成功", submit(registerScreen(main), phone, "123456"));
		click(main, R.id.iv_my);
		click(follow(), R.id.textView5);
		click(follow(), R.id.userlogin_item_forget);
		UserRegisterActivity screen = follow();
		// The same register activity opened from the forgotten-password link shows its reset
		// title.
		assertTrue(texts(screen).contains("重置密码"));
		assertEquals("重置成功", submit(screen, phone, "654321"));
		// After the reset the old password fails and the new one works.
		logIn(main, phone, "123456");
		assertNull(user());
		logIn(main, phone, "654321");
		assertEquals(phone, user().userName);
	}

	@Test
	public void changePassword() {
		MainActivity main = launch();
		String phone = newPhone();
		MyActivity my = newAccount(main, phone);
		click(my, R.id.layout_change_pwd);
		View popup = popup();
		// A wrong old password then the right one; only the successful check opens
		// ChangePasswordActivity.
		for (String old : new String[] { "111111", "123456" }) {
			((EditText) popup.findViewById(R.id.et_pwd)).setText(old);
			popup.findViewById(R.id.bt_confirm).performClick();
			settle();
			assertEquals(old.equals("123456") ? "验证成功" : "验证失败", toast());
		}
		ChangePasswordActivity change = follow();
		// The number is masked as "137*****" plus its last three digits: 13712345678 shows as
		// 137*****678.
		assertTrue(texts(change).contains("请为账号 137*****" + phone.substring(8) + " 设置新密码"));
		type(change, R.id.user_modify_pwd, "12345");
		click(change, R.id.user_modify_submit);
		assertEquals("密码长度不小于6位", toast());
		type(change, R.id.user_modify_pwd, "abcdef");
		click(change, R.id.user_modify_submit);
		assertEquals("修改密码成功", toast());
		assertTrue(change.isFinishing());
		assertEquals(phone, AppSettings.getInstance().getUserName());
		// After the change, AppSettings keeps the same user name and the encrypted new password.
		assertEquals(MyApplication.getInstance().encrypt("abcdef"), AppSettings.getInstance().getPassword());
		logOut(back(my));
		logIn(main, phone, "abcdef");
		assertEquals(phone, user().userName);
	}

	@Test
	public void editProfile() throws Exception {
		MainActivity main = launch();
		String phone = newPhone();
		MyActivity my = newAccount(main, phone);
		click(my, R.id.imageView6);
		UserInfoActivity info = follow();
		// rows and values run in parallel; each row opens the alter screen, where an empty value
		// is refused and a filled one is saved and shown after returning.
		int[] rows = { R.id.userinfo_item_nic, R.id.userinfo_item_email, R.id.userinfo_item_mobile, R.id.userinfo_item_qq };
		String[] values = { "山城读者", "reader@example.com", "13612345678", "12345678" };
		for (int i = 0; i < rows.length; i++) {
			click(info, rows[i]);
			UserInfoAlterActivity alter = follow();
			type(alter, R.id.userinfoalter_username, "");
			click(alter, R.id.titlebar_setting_setup);
			assertEquals("请输入内容", toast());
			type(alter, R.id.userinfoalter_username, values[i]);
			click(alter, R.id.titlebar_setting_setup);
			assertTrue(alter.isFinishing());
			assertTrue(texts(back(info)).contains(values[i]));
		}
		assertTrue(texts(back(my)).contains("山城读者"));
		// A fresh server login proves the four values were stored remotely, not only shown.
		User stored = new UserApi().login(phone, MyApplication.getInstance().encrypt("123456"));
		assertEquals("山城读者|reader@example.com|13612345678|12345678",
				stored.userNickname + "|" + stored.userEmail + "|" + stored.uTel + "|" + stored.uQq);
	}

	@Test
	public void uploadAvatar() throws Exception {
		MainActivity main = launch();
		MyActivity my = newAccount(main, newPhone());
		click(my, R.id.imageView6);
		UserInfoActivity info = follow();
		// External storage is reported as mounted so the photo flow can write its files.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		String first = null;
		// the cropper's answer: extras, no intent at all, an intent without extras
		Intent[] answers = { new Intent().putExtras(new Bundle()), null, new Intent() };
		for (int round = 0; round < answers.length; round++) {
			click(info, R.id.userinfo_item_portrait);
			int request = shadowOf(info).peekNextStartedActivityForResult().requestCode;
			SelectPhotoActivity select = follow();
			click(select, R.id.bt_pick_photo);
			Intent pick = shadowOf(select).getNextStartedActivity();
			// The picker's answer is a content URI for the chosen image.
			shadowOf(select).receiveResult(pick, Activity.RESULT_OK,
					new Intent().setData(Uri.parse("content://media/external/images/media/1")));
			// the cropper writes its square where it was asked to
			Intent crop = shadowOf(select).getNextStartedActivity();
			// The crop intent names its output file in EXTRA_OUTPUT; the test writes a 350 by 350
			// PNG there, as a cropper would.
			Uri out = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
			try (FileOutputStream file = new FileOutputStream(out.getPath())) {
				Bitmap.createBitmap(350, 350, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, file);
			}
			shadowOf(select).receiveResult(crop, Activity.RESULT_OK, answers[round]);
			assertTrue(select.isFinishing());
			String old = user().uProfileImageUrl;
			shadowOf(info).callOnActivityResult(request, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
			// Polls up to five seconds until the upload replaces the profile image address.
			for (int wait = 0; wait < 250 && old.equals(user().uProfileImageUrl); wait++) {
				Thread.sleep(20);
				settle();
			}
			// Uploaded images live under the server's /img/ path, built from apiBase by replacing
			// "/wxt".
			assertTrue(user().uProfileImageUrl, user().uProfileImageUrl.startsWith(server.apiBase().replace("/wxt", "/img/")));
			TextView progress = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
			// The progress dialog's last message after the upload finished.
			assertEquals("已上传100%", progress.getText().toString());
			BitmapDrawable portrait = (BitmapDrawable) info.findViewById(R.id.userinfo_item_portrait_content).getBackground();
			// The portrait background is decoded from the 350-pixel file written above.
			assertEquals(350, portrait.getBitmap().getWidth());
			if (first == null) {
				first = user().uProfileImageUrl;
			}
		}
		// After later uploads the first image's address answers 404, while the current one answers
		// 200.
		assertEquals(404, ((HttpURLConnection) new URL(first).openConnection()).getResponseCode());
		assertEquals(200, ((HttpURLConnection) new URL(user().uProfileImageUrl).openConnection()).getResponseCode());
	}

	/** Taps the favourites list's footer, which loads the next page. */
	private static ListView tapFooter(UserFavActivity fav) {
		ListView list = fav.findViewById(R.id.modulelistview_listview);
		// The last adapter position is the footer; for it the wrapped adapter's getView returns
		// the footer view itself, so the list's click handler sees the footer and loads more.
		int last = list.getAdapter().getCount() - 1;
		list.performItemClick(list.getAdapter().getView(last, null, list), last, 0);
		settle();
		return list;
	}

	@Test
	public void favourites() {
		MainActivity main = launch();
		MyActivity my = back(logIn(main, "13800000000", "123456"));
		click(my, R.id.layout_my_fav);
		UserFavActivity fav = follow();
		ListView list = fav.findViewById(R.id.modulelistview_listview);
		// the refresh header, a page of 20, the footer; the footer adds the next page
		assertEquals(22, list.getAdapter().getCount());
		// One footer tap must add rows beyond the first page.
		assertTrue(tapFooter(fav).getAdapter().getCount() > 22);
		// Position 1 is the first row after the refresh header, so the click goes to the screen's
		// item listener.
		list.performItemClick(null, 1, 0);
		Intent opened = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
		FavoriteNews row = (FavoriteNews) list.getAdapter().getItem(1);
		assertTrue(texts(fav).contains(row.nTitle));
		// The opened intent carries the tapped row's news item under EXTRA_DATA.
		assertEquals(row.newsId, new ActivityIntent(opened).get("EXTRA_DATA", News.class).newsId);
		assertTrue(follow() instanceof NewsDetailsActivity);
	}

	@Test
	public void settings() throws Exception {
		MainActivity main = launch();
		MyActivity my = back(logIn(main, "13800000000", "123456"));
		// A 2048-byte file in the cache directory, which clearing the cache must delete.
		File junk = new File(AppPaths.getInstance().getCachePath(), "junk");
		Files.write(junk.toPath(), new byte[2048]);
		click(my, R.id.imageView5);
		SettingActivity settings = follow();
		click(settings, R.id.setting_item_push);
		// One click turns push off both in the check box and in AppSettings.
		assertFalse(((CheckBox) settings.findViewById(R.id.setting_item_push_cb)).isChecked());
		assertFalse(AppSettings.getInstance().isPushEnabled());
		click(settings, R.id.setting_item_cache);
		assertEquals("清除缓存成功", toast());
		assertFalse(junk.exists());
		// After clearing, the cache size line reads "0B".
		assertEquals("0B", ((TextView) settings.findViewById(R.id.setting_cache_text)).getText().toString());
		// log out here
		click(settings, R.id.setting_logout);
		assertEquals("退出成功", toast());
		assertNull(user());
		assertEquals("", AppSettings.getInstance().getPassword());
		assertTrue(texts(back(my)).contains("您尚未登录"));
	}

	@Test
	public void logOutFromAccountPage() {
		MainActivity main = launch();
		MyActivity my = back(logIn(main, "13800000000", "123456"));
		logOut(my);
		assertEquals("退出成功", toast());
		assertNull(user());
		assertEquals("", AppSettings.getInstance().getPassword());
		String shown = texts(my).toString();
		// None of the texts shown only to a logged-in user may remain on the account page.
		assertFalse(shown, shown.contains("退出登录") || shown.contains("贵阳读者") || shown.contains("您当前积分"));
	}
}
