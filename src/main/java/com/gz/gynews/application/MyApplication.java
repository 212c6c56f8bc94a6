/*
 * Application object shared by all screens, holding the logged-in user, a per-process session id
 * and screen defaults. It routes news, live news and commodities to their detail activities,
 * posting a UserActionTask for live news and non-topic news. onCreate sets the image placeholders
 * and tries an automatic login from saved credentials, then starts JPush and the share SDK.
 * setUser writes the login to AppSettings, persistUser commits it, and autoLogin reads it back on
 * the next start.
 */
package com.gz.gynews.application;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;

import cn.jpush.android.api.JPushInterface;

import com.zalvatia.activity.contract.ActivityHost;
import com.zalvatia.application.AfApplication;
import com.zalvatia.application.AfCrashHandler;
import com.zalvatia.application.AfSettings;
import com.zalvatia.image.ImageLoader;
import com.zalvatia.intent.ActivityIntent;
import com.zalvatia.task.PageLoadTask;
import com.zalvatia.util.StringUtil;
import com.gz.gynews.R;
import com.gz.gynews.activity.CommoditiesDetailsActivity;
import com.gz.gynews.activity.LiveNewsActivity;
import com.gz.gynews.activity.LiveNewsOutLinkActivity;
import com.gz.gynews.activity.MainActivity;
import com.gz.gynews.activity.NewsDetailsActivity;
import com.gz.gynews.activity.NewsImagesActivity;
import com.gz.gynews.activity.SpecialActivity;
import com.gz.gynews.activity.SpecialUrlActivity;
import com.gz.gynews.activity.UserLoginActivity;
import com.gz.gynews.model.Commodities;
import com.gz.gynews.model.LiveNews;
import com.gz.gynews.model.News;
import com.gz.gynews.model.User;
import com.gz.gynews.task.LoginTask;
import com.gz.gynews.task.UserActionTask;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.common.QueuedWork;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

public class MyApplication extends AfApplication {

    /**
     * Null means nobody is logged in; login checks such as FavoriteTask.onPreExecute read it
     * through getLoginUser.
     */
    private User user;

    /**
     * Created once per application instance, so it changes on each process start.
     */
    private String sessionId = UUID.randomUUID().toString();

    public int screenWidth = 800;
    public int screenHeight = 450;
    public int defaultTab = 1;

    public MyApplication() {

        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        PlatformConfig.setSinaWeibo("YOUR_WEIBO_APP_KEY", "YOUR_WEIBO_APP_SECRET", "");

    }

    public static MyApplication getInstance() {

        // Class.cast throws ClassCastException if the framework instance is another application
        // type.
        return MyApplication.class.cast(AfApplication.getInstance());
    }

    public void openLogin() {

        ActivityHost activity = getCurrentActivity();
        // Silently skipped when there is no current screen or when it is finishing.
        if (activity != null && !activity.isFinished()) {

            activity.startActivity(new ActivityIntent(activity.getContext(), UserLoginActivity.class));
        }
    }

    public String getSessionId() {

        return sessionId;
    }

    public void openCommodity(Activity activity, Commodities commodity) {

        ActivityIntent intent = new ActivityIntent(activity, CommoditiesDetailsActivity.class);
        intent.put("EXTRA_DATA", commodity);
        activity.startActivity(intent);
    }

    public void openLiveNews(Activity activity, LiveNews news) {

        // Action type 3 is recorded before navigation. A null or empty out-link opens the in-app
        // live page, and any other value opens the out-link page.
        postTask(new UserActionTask(news.getLiveNewsId(), 3));

        if (news.getOutLink() == null || news.getOutLink().equals("")) {
            ActivityIntent intent = new ActivityIntent(activity, LiveNewsActivity.class);
            intent.put("EXTRA_DATA", news);
            activity.startActivity(intent);
        } else {

            ActivityIntent intent = new ActivityIntent(activity, LiveNewsOutLinkActivity.class);
            intent.put("EXTRA_DATA", news);
            activity.startActivity(intent);
        }
    }

    public void openNews(Activity activity, News news) {

        // Only non-topic news records action type 1.
        if (!news.isTopic()) {

            postTask(new UserActionTask(news.newsId, 1));
        }

        if (news.isTopic()) {

            if (news.outLink == null || news.outLink.equals("")) {
                ActivityIntent intent = new ActivityIntent(activity, SpecialActivity.class);
                intent.put("EXTRA_DATA", news);
                activity.startActivity(intent);
            } else {
                ActivityIntent intent = new ActivityIntent(activity, SpecialUrlActivity.class);
                intent.put("EXTRA_DATA", news);
                activity.startActivity(intent);
            }

        } else {

            // nType "1" and "3" both open the detail page and "2" opens the image gallery; any
            // other value opens nothing.
            if ("1".equals(news.nType)) {

                ActivityIntent intent = new ActivityIntent(activity, NewsDetailsActivity.class);
                intent.put("EXTRA_DATA", news);
                activity.startActivity(intent);
            } else if ("2".equals(news.nType)) {

                ActivityIntent intent = new ActivityIntent(activity, NewsImagesActivity.class);
                intent.put("EXTRA_DATA", news);
                activity.startActivity(intent);
            } else if ("3".equals(news.nType)) {

                ActivityIntent intent = new ActivityIntent(activity, NewsDetailsActivity.class);
                intent.put("EXTRA_DATA", news);
                activity.startActivity(intent);
            }
        }
    }

    public User getLoginUser() {

        return user;
    }

    public void setUser(User user) {

        this.user = user;
        // Logging out clears only the stored password; the saved user name is kept.
        if (user == null) {

            AfSettings.getInstance().setPassword("");
        } else {

            AppSettings settings = AppSettings.getInstance();
            settings.setRemember(true);

            settings.setUserName(user.userName);
            // The stored password is whatever user.userPwd holds, and autoLogin later passes it
            // straight to LoginTask. Nothing is committed until persistUser.
            settings.setPassword(user.userPwd);
        }
    }

    @Override
    public synchronized void unregister(ActivityHost old) {
        super.unregister(old);
    }

    @Override
    public Class<? extends com.zalvatia.activity.BaseActivity> getMainActivityClass() {
        return MainActivity.class;
    }

    @Override
    public boolean isDebug() {
        return false;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            // Class.cast throws if img_default is not a bitmap; the catch below logs that and
            // startup goes on to JPush.
            BitmapDrawable drawable = BitmapDrawable.class.cast(getResources()
                    .getDrawable(R.drawable.img_default));
            // One drawable serves as the empty, loading and failed placeholder.
            ImageLoader.getInstance().setEmptyImage(drawable);
            ImageLoader.getInstance().setLoadingImage(drawable);
            ImageLoader.getInstance().setFailedImage(drawable);
            // isDebug() returns false in this class, so this assignment is skipped.
            if (isDebug()) {
                PageLoadTask.pageSize = 5;
            }
            // Runs inside the try so that a failure here is logged rather than skipping the JPush
            // and share setup below.
            autoLogin();
        } catch (Exception e) {
            AfCrashHandler.error(e, "Application onCreate 异常");
        }
        // jpush
        JPushInterface.setDebugMode(true);    // 设置开启日志
        JPushInterface.init(this);            // 初始化 JPush
        //取消线程池，使用普通线程
        QueuedWork.isUseThreadPool = false;
        //初始化友盟
        UMShareAPI.get(this);
    }

    @Override
    public AfCrashHandler createCrashHandler() {

        // CrashHandler's constructor reads isDebug() through getInstance(), which returns false
        // here.
        return new CrashHandler();
    }

    @Override
    public AfSettings createSettings() {
        return new AppSettings(this);
    }

    @Override
    public String getAppName() {
        return getString(R.string.app_name);
    }

    /**
     * One-way digest of a password as the server stores it: MD5 of the UTF-8 bytes, 32 lowercase
     * hex characters.
     */
    public String encrypt(String password) {

        try {
            // %02x writes each byte as two unsigned hex digits, so byte 10 becomes "0a" and byte
            // -1 becomes "ff". The 16-byte digest therefore yields 32 characters.
            byte[] digest = MessageDigest.getInstance("MD5").digest(password.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // MD5 is a MessageDigest algorithm every Java platform must provide, so this is not
            // expected to happen.
            throw new IllegalStateException(e);
        }
    }

    public PackageInfo getPackageInfo() {

        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // the app's own package is always installed
            throw new IllegalStateException(e);
        }
    }

    /**
     * Commits the login data that setUser wrote to the settings.
     */
    public void persistUser() {

        AppSettings.getInstance().save();
    }

    public void autoLogin() {

        AppSettings settings = AppSettings.getInstance();
        String name = settings.getUserName();
        String pwd = settings.getPassword();
        // Both the saved name and the saved password must have text; otherwise no login is
        // attempted.
        if (!StringUtil.isEmpty(name) && !StringUtil.isEmpty(pwd)) {

            // Posted rather than run inline, so autoLogin returns before any login result exists.
            LoginTask task = new LoginTask(null, name, pwd);
            postTask(task);
        }
    }
}
