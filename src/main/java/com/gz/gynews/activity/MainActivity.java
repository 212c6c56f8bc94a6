/*
 * Hosts the app's five bottom tabs, each shown as one fragment in a shared container, plus a
 * version-upgrade popup. onCreate takes back fragments restored by tag, wires the tab views,
 * selects tab 0, reads the installed version into static fields, builds the popup and posts an
 * AppVersionCheckTask. A tab click runs selectTab, which resets every tab's style, hides all
 * fragments and then adds or shows the chosen one. The subscription screens opened by
 * openSubscribe and openForeignSubscribe report back through onActivityResult, which passes the
 * stored column lists to the news or foreign-news fragment.
 */
package com.gz.gynews.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.zalvatia.activity.BaseActivity;
import com.zalvatia.application.AfCrashHandler;
import com.zalvatia.intent.ActivityIntent;
import com.gz.gynews.R;
import com.gz.gynews.application.ChannelManager;
import com.gz.gynews.application.ForeignChannelManager;
import com.gz.gynews.fragment.ForeignNewsFragment;
import com.gz.gynews.fragment.LiveNewsTabFragment;
import com.gz.gynews.fragment.NewsColumnsFragment;
import com.gz.gynews.fragment.PlayFragment;
import com.gz.gynews.fragment.StoreFragment;
import com.gz.gynews.model.Column;
import com.gz.gynews.util.StatusBarUtil;

import java.util.List;

public class MainActivity extends BaseActivity {
    /**
     * These static fields are shared by every instance and keep their values after the activity is
     * gone. Each onCreate overwrites them with its own views and popup.
     */
    static ImageView myIcon;
    static TextView versionText;
    static int versionCode = 0;
    static String versionName = null;
    /**
     * Each new instance starts at 0; onClick changes it only after selectTab has run.
     */
    private int currentTab = 0; // 当前Tab页面索引
    /**
     * Index i means the same tab in tabIds, tabNormalIcons, tabSelectedIcons, tabTextIds and
     * tabImageIds, and it is also the case number in selectTab. All five arrays must keep the same
     * order and length.
     */
    private int[] tabIds = new int[] { R.id.home_tab_item_news, R.id.home_tab_item_news2, R.id.home_tab_item_microhurty,
            R.id.home_tab_item_store, R.id.home_tab_item_user };
    private View[] tabViews; // 用于定义底部菜单项Tab的View对象
    static PopupWindow versionPopup = null;
    // 定义底部菜单Tab未选中图标
    private int[] tabNormalIcons = new int[] { R.drawable.icon_news_normal, R.drawable.icon_news2_normal, R.drawable.icon_live_normal,
            R.drawable.icon_store_normal, R.drawable.icon_enroll_normal };
    // 定义底部菜单Tab选中图标
    private int[] tabSelectedIcons = new int[] { R.drawable.icon_news_click, R.drawable.icon_news2_click, R.drawable.icon_live_click,
            R.drawable.icon_store_click, R.drawable.icon_enroll_click };
    // 定义底部菜单项Tab对应的文本框
    private int[] tabTextIds = new int[] { R.id.home_tab_item_text_news, R.id.home_tab_item_text__news2, R.id.home_tab_item_text_microhurty,
            R.id.home_tab_item_text_store, R.id.home_tab_item_text_user };
    // 定义底部菜单项Tab对应的图标
    private int[] tabImageIds = new int[] { R.id.home_tab_item_img_news, R.id.home_tab_item_img__news2,
            R.id.home_tab_item_img_microhurty, R.id.home_tab_item_img_store, R.id.home_tab_item_img_user };
    private android.support.v4.app.Fragment newsFragment; // 新闻资讯内容区域
    private android.support.v4.app.Fragment foreignNewsFragment;
    private android.support.v4.app.Fragment liveFragment;
    private android.support.v4.app.Fragment storeFragment;
    private android.support.v4.app.Fragment userFragment;
    private ImageView[] tabIcons; // 用于定义底部菜单项Tab对应的图标对象
    private TextView[] tabLabels; // 用于定义底部菜单项Tab对应的文字对象
    private android.support.v4.app.FragmentManager fragmentManager; // Fragment管理器
    /**
     * This default holds only until initPopupWindow reads the real width.
     */
    private int screenWidth = 480;
    private ImageView versionCloseButton;
    private Button updateButton;
    private View versionView;
    int densityDpi;

    /**
     * 设置某一个Tab选中和未被选中的样式
     * 
     * @param index
     *            对应tabViews的索引值，0即第一个Tab页。
     */
    private void selectTab(int index) {
        // 恢复所有Tab页初始样式
        resetTabStyles();
        // 设置当前Tab样式
        tabLabels[index].setTextColor(getResources().getColor(R.color.theme_main));
        // An index outside 0 to 4 throws on these arrays before any transaction starts.
        tabIcons[index].setImageResource(tabSelectedIcons[index]);
        // trans is begun here, but hideFragments commits its own transaction first. Commits run in
        // order, so the chosen tab is hidden and then shown again by this transaction.
        android.support.v4.app.FragmentTransaction trans = fragmentManager.beginTransaction();
        // 隐藏所有Fragment
        this.hideFragments();
        // 根据选择的Tab来显示相应的内容区域
        switch (index) {
        case 0:
            // The null check means only the first selection creates the fragment. Later selections
            // reuse the stored or restored instance, so the tab keeps its state.
            if (newsFragment == null) {
                newsFragment = new NewsColumnsFragment();
                trans.add(R.id.layout_frame_fragment, newsFragment, "news");
            } else {
                trans.show(newsFragment);
            }
            break;
        case 1:
            if (foreignNewsFragment == null) {
                foreignNewsFragment = new ForeignNewsFragment();
                trans.add(R.id.layout_frame_fragment, foreignNewsFragment, "news2");
            } else {
                trans.show(foreignNewsFragment);
            }
            break;
        case 2:
            if (liveFragment == null) {
                liveFragment = new LiveNewsTabFragment();
                trans.add(R.id.layout_frame_fragment, liveFragment, "live");
            } else {
                trans.show(liveFragment);
            }
            break;
        case 3:
            if (storeFragment == null) {
                storeFragment = new StoreFragment();
                trans.add(R.id.layout_frame_fragment, storeFragment, "store");
            } else {
                trans.show(storeFragment);
            }
            break;
        case 4:
            if (userFragment == null) {
                userFragment = new PlayFragment();
                trans.add(R.id.layout_frame_fragment, userFragment, "user");
            } else {
                trans.show(userFragment);
            }
            break;
        }
        // commit is asynchronous: the fragment is added or shown when the manager next runs its
        // pending transactions, not when this call returns.
        trans.commit();
    }

    /**
     * 初始化版本升级弹出窗口
     */
	private void initPopupWindow() {
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        densityDpi = metrics.densityDpi;
        LayoutInflater inflater = this.getLayoutInflater();
        // With a non-null root, inflate attaches pop_win_version to the new LinearLayout and
        // returns that LinearLayout as the popup content.
        versionView = inflater.inflate(R.layout.pop_win_version, new LinearLayout(getActivity()));
        updateButton = (Button) versionView.findViewById(R.id.button1);
        versionCloseButton = (ImageView) versionView.findViewById(R.id.img_pop_close);
        versionText = (TextView) versionView.findViewById(R.id.textView2);
        updateButton.setOnClickListener(this);
        versionCloseButton.setOnClickListener(this);

        if (screenWidth / densityDpi < 4) {
            // The margin is 40 times the dimension, cast after multiplying: 1.5 px gives 60, which
            // leaves 660 of 720 px.
            versionPopup = new PopupWindow(versionView, screenWidth - (int) (getResources().getDimension(R.dimen.popwin) * 40), LayoutParams.WRAP_CONTENT, true);
        } else {
            // Integer division gives whole inches. 720 px at 320 dpi is 2 and takes the branch
            // above. 1600 px at 160 dpi is 10 and gets 5/7 of the width, 1142 px.
            versionPopup = new PopupWindow(versionView, screenWidth * 5 / 7, LayoutParams.WRAP_CONTENT, true);

        }
        versionPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        versionPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // A transparent background together with outside-touchable lets a touch outside the popup
        // dismiss it.
        versionPopup.setBackgroundDrawable(new ColorDrawable(0));
        versionPopup.setOutsideTouchable(true);
        versionPopup.setFocusable(true);
        versionPopup.setAnimationStyle(R.style.pop_win_anim_style);
        versionPopup.setOnDismissListener(new MainDismissListener(this));

    }

    /**
     * 恢复所有Tab页初始状态(初始颜色，初始图像)
     */
    private void resetTabStyles() {

        // The bound comes from tabViews but the loop also indexes tabLabels, tabIcons and
        // tabNormalIcons. All three view arrays are sized from tabIds in onCreate, so they
        // must be filled before this runs.
        for (int i = 0; i < tabViews.length; i++) {
            tabLabels[i].setTextColor(getResources().getColor(R.color.home_tab_item_text_unselected));
            tabIcons[i].setImageResource(tabNormalIcons[i]);
        }
    }

    /**
     * 隐藏所有Fragment
     * 
     */
    private void hideFragments() {
        // Only fragments already created are hidden; a tab never opened still has a null field and
        // is skipped.
        android.support.v4.app.FragmentTransaction trans = fragmentManager.beginTransaction();
        if (newsFragment != null) {
            trans.hide(newsFragment);
        }
        if (foreignNewsFragment != null) {
            trans.hide(foreignNewsFragment);
        }
        if (storeFragment != null) {
            trans.hide(storeFragment);
        }
        if (liveFragment != null) {
            trans.hide(liveFragment);
        }
        if (userFragment != null) {
            trans.hide(userFragment);
        }
        trans.commit();
    }

    /**
     * 设置窗口透明度
     * 
     * @param alpha
     */
    public void setWindowAlpha(float alpha) {
        // alpha runs from 0 (transparent) to 1 (opaque) and takes effect only when the attributes
        // are written back.
        WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
        params.alpha = alpha;
        getActivity().getWindow().setAttributes(params);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState, ActivityIntent intent) {
        // The layout is set first because every lookup below searches it.
        setContentView(R.layout.activity_main);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // From API 19 the window draws beneath a translucent status bar, and the title-bar
            // padding further down makes up for that.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}

		fragmentManager = getSupportFragmentManager();
		// After a recreation, such as a rotation, the manager has restored the tabs' fragments;
		// they are taken up again instead of adding new copies over them.
		newsFragment = fragmentManager.findFragmentByTag("news");
		foreignNewsFragment = fragmentManager.findFragmentByTag("news2");
		liveFragment = fragmentManager.findFragmentByTag("live");
		storeFragment = fragmentManager.findFragmentByTag("store");
		userFragment = fragmentManager.findFragmentByTag("user");
		// resetTabStyles indexes all three arrays, so they must be filled before selectTab runs
		// just below.
		tabIcons = new ImageView[tabIds.length];
		tabLabels = new TextView[tabIds.length];
		tabViews = new RelativeLayout[tabIds.length];
		for (int i = 0; i < tabIds.length; i++) {
			tabIcons[i] = (ImageView) findView(tabImageIds[i]);
			tabLabels[i] = (TextView) findView(tabTextIds[i]);

			View tabView = findViewById(tabIds[i]);
			tabView.setOnClickListener(this);
			tabViews[i] = tabView;
		}
		// 默认选中第一个Tab
		selectTab(currentTab);
		// Keeps the title bar's other paddings and adds the status bar height to its top. For
		// example, 24 px of top padding with a 50 px status bar becomes 74 px.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			View view = findViewById(R.id.titlebar_setting_goback);
			int paddingBottom = view.getPaddingBottom();
			int paddingLeft = view.getPaddingLeft();
			int paddingTop = view.getPaddingTop();
			int paddingRight = view.getPaddingRight();
			int statusBarHeight = StatusBarUtil.getStatusBarHeight(view.getContext());
			view.setPadding(paddingLeft, paddingTop + statusBarHeight,
					paddingRight, paddingBottom);
		}
		myIcon = (ImageView) findViewById(R.id.iv_my);
		myIcon.setOnClickListener(this);

		// 获取本地版本信息
		PackageManager packageManager = getPackageManager();
		// If the lookup fails, versionCode and versionName keep their earlier values, 0 and null
		// in a fresh process.
		try {
			PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
			versionCode = packageInfo.versionCode;
			versionName = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}
		// 初始化升级窗口
		initPopupWindow();
		// The task is posted last, after the version fields and the popup have been set up.
		postTask(new AppVersionCheckTask());
	}

	@Override
	protected void onActivityResult(ActivityIntent intent, int requestCode, int resultCode) {
		// Code 10 comes from openSubscribe and code 20 from openForeignSubscribe; any other code
		// goes to the superclass. A result is applied only with RESULT_OK and only when that tab's
		// fragment exists, so a tab that was never opened ignores it.
		if (requestCode == 10) {
			if (resultCode == Activity.RESULT_OK && newsFragment != null
					&& newsFragment instanceof NewsColumnsFragment) {
				intent.getExtraOrDefault("EXTRA_RESULT", null, Column.class);
				// The columns are reread from ChannelManager; a null or empty list leaves the news
				// tab's current columns in place.
				List<Column> columns = ChannelManager.getUserColumns();
				if (columns != null && columns.size() > 0) {
					((NewsColumnsFragment) newsFragment).setColumns(columns);
				}
			}
		}else if(requestCode == 20){
			if (resultCode == Activity.RESULT_OK && foreignNewsFragment != null
					&& foreignNewsFragment instanceof ForeignNewsFragment) {
				intent.getExtraOrDefault("EXTRA_RESULT", null, Column.class);
				List<Column> columns = ForeignChannelManager.getUserColumns();
				// Any non-empty list replaces the foreign tab's columns, so its pager keeps no page
				// for a column that was taken off.
				if (columns != null && columns.size() > 0) {
					((ForeignNewsFragment) foreignNewsFragment).updateColumns(columns);
				}
			}
		}else {
			super.onActivityResult(intent, requestCode, resultCode);
		}
	}

	/**
	 * Rereads the news tab's columns from ChannelManager. Does nothing before the tab's fragment
	 * exists, or when no column is stored.
	 */
	public void updateColumns(List<Column> list) {
		if (newsFragment == null || !(newsFragment instanceof NewsColumnsFragment))
			return;
		List<Column> columns = ChannelManager.getUserColumns();
		if (columns == null || columns.size() < 1) {
			return;
		}
		((NewsColumnsFragment) newsFragment).setColumns(columns);
	}

	@Override
	public void onClick(View v) {
		// The switch handles the views that are not tabs, and the loop below matches tab ids. Any
		// id can reach both, but each id matches at most one of them.
		int id = v.getId();
		switch (id) {
		case R.id.iv_my:
			// 我的页面
			openActivity(MyActivity.class);
			break;
		case R.id.button1:
			// ACTION_VIEW hands the download page to whatever app handles that URI.
			Uri uri = Uri.parse("http://a.app.qq.com/o/simple.jsp?pkgname=com.gz.gynews");
			startActivity(new Intent(Intent.ACTION_VIEW, uri));
			break;
		case R.id.img_pop_close:
			if (versionPopup.isShowing()) {
				versionPopup.dismiss();
			}
			break;
		default:
			break;
		}

		for (int idx = 0; idx < tabIds.length; idx++) {
			if (id == tabIds[idx]) {
				// Clicking the tab that is already selected does nothing, so its fragment is not
				// hidden and shown again.
				if (currentTab != idx) {
					selectTab(idx);
					currentTab = idx;
				}
				break;
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The Throwable catch turns any failure in the push SDK into an AfCrashHandler warning
		// instead of breaking the lifecycle. The same pattern is used in onResume, and each call
		// runs after super.
		try {
			JPushInterface.onPause(this);
		} catch (Throwable th) {
			AfCrashHandler.warn(th, "IndexMainActivity.JPushInterface.onPause");
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			JPushInterface.onResume(this);
		} catch (Throwable th) {
			AfCrashHandler.warn(th, "IndexMainActivity.JPushInterface.onResume");
		}
	}
	
	public void openSubscribe(){
		// Request code 10 sends the result to the news branch of onActivityResult.
		// overridePendingTransition, called right after the start, sets the animations for this
		// transition.
		ActivityIntent intent = new ActivityIntent(this, SubscribeActivity.class);
		this.startActivityForResult(intent, 10);
		overridePendingTransition(R.anim.in_from_top, R.anim.slide_none);
	}
	public void openForeignSubscribe(){
		ActivityIntent intent = new ActivityIntent(this, SubscribeActivity.class);
		// The "Foreign" type goes with request code 20, which onActivityResult maps to
		// ForeignChannelManager.
		intent.putExtra("type", "Foreign");
		this.startActivityForResult(intent, 20);
		overridePendingTransition(R.anim.in_from_top, R.anim.slide_none);
	}
}
