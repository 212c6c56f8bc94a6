/*
 * Shows two pages of points data in a ViewPager, a record list and a points history, with two
 * radio tabs and a sliding cursor underneath. onCreate sets the layout, then initViews sizes the
 * cursor and pads the title bar, then initPager builds both fragments and the adapter. A tab click
 * only moves the pager. onPageSelected then checks the matching radio button and slides the
 * cursor, so taps and swipes both keep the tabs, the pager and the cursor in step.
 */
package com.gz.gynews.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zalvatia.helper.ContentFrameHelper;
import com.zalvatia.intent.ActivityIntent;
import com.gz.gynews.R;
import com.gz.gynews.activity.base.PushActivity;
import com.gz.gynews.application.MyApplication;
import com.gz.gynews.fragment.PointsFragment;
import com.gz.gynews.fragment.RecordListFragment;
import com.gz.gynews.ui.EmptyView;
import com.gz.gynews.ui.ProgressView;
import com.gz.gynews.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class PointsRecordAvtivity extends PushActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    protected EmptyView emptyView;
    protected ProgressView progressView;
    protected ContentFrameHelper contentFrame;

    ViewPager viewPager;
    private List<Fragment> fragments;
    private PointsPagerAdapter pagerAdapter;

    private PointsFragment historyFragment;
    private RecordListFragment listFragment;



    /**
     * Horizontal cursor positions in pixels. currentOffset is where the last animation left the
     * cursor, and it is the start point of the next animation.
     */
    private int currentOffset;
    private int targetOffset;

    /**
     * One tab wide, since there are two tabs across the screen.
     */
    private int cursorWidth;

    private Display display;
    private ImageView cursorImage;

    private RadioButton tabOne;
    private RadioButton tabTwo;
    private TextView backButton;
    private View contentView;

    private String userId = null;
    String guestId = null;

    private int initialPage = 1;

    private void initViews() {
        emptyView = new EmptyView(this);
        progressView = new ProgressView(this);
        contentFrame = new ContentFrameHelper(this,R.id.newsdetails_frame);
        contentView = this.findViewById(R.id.m);
        display = this.getActivity().getWindowManager().getDefaultDisplay();

        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);

        // 游标宽度为屏幕宽度的一半
        cursorWidth = dm.widthPixels / 2;
        cursorImage = (ImageView) findViewById(R.id.home_top_cursor);

        ViewGroup.LayoutParams lp = cursorImage.getLayoutParams();
        lp.width = cursorWidth ;
        cursorImage.setLayoutParams(lp);

        tabOne = (RadioButton) findViewById(R.id.radio0);
        tabTwo = (RadioButton) findViewById(R.id.radio1);

        tabOne.setOnClickListener(this);
        tabTwo.setOnClickListener(this);

        backButton = (TextView) findView(R.id.titlebar_setting_goback);
        backButton.setOnClickListener(this);


        // The same status bar adjustment as elsewhere: the top padding grows by the status bar
        // height, and the height grows only when it is a fixed positive size.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            View titleBar = findViewById(R.id.live_news_title);
            int pLeft = titleBar.getPaddingLeft();
            int pTop = titleBar.getPaddingTop();
            int pRight = titleBar.getPaddingRight();
            int pBottom = titleBar.getPaddingBottom();

            int statusHeight = StatusBarUtil.getStatusBarHeight(titleBar.getContext());
            titleBar.setPadding(pLeft, pTop + statusHeight, pRight, pBottom);

            ViewGroup.LayoutParams layoutParams = titleBar.getLayoutParams();
            if (layoutParams.height > 0)
                layoutParams.height += statusHeight;

            titleBar.setLayoutParams(layoutParams);
        }

    }

    private void initPager() {

        viewPager = (ViewPager) findView(R.id.myViewPager1);

        fragments = new ArrayList<>();

        // Page 0 is the record list and page 1 the history, matching radio0 and radio1. The
        // constructors receive "0" and "1".
        listFragment = new RecordListFragment("0");
        historyFragment = new PointsFragment("1");

        fragments.add(listFragment);
        fragments.add(historyFragment);

        pagerAdapter = new PointsPagerAdapter(this, this.getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(this);
        // A limit of 2 keeps both pages alive, so switching tabs does not rebuild either fragment.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setCurrentItem(0);


        // A logged-in user's id is used, and the session id otherwise.
        if (MyApplication.getInstance().getLoginUser() != null) {
            userId = MyApplication.getInstance().getLoginUser().userId;
        } else {
            userId = MyApplication.getInstance().getSessionId();
        }
    }

    @Override
    protected void onCreate(Bundle saveInstance, ActivityIntent intent)
            throws Exception {
        super.onCreate(saveInstance, intent);

        setContentView(R.layout.activity_my_record);

        initViews();
        // The content view is shown before the pager is built.
        contentFrame.show(contentView);
        initPager();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.radio0:
                // Scrolls smoothly. The tab check and cursor move are left to onPageSelected.
                viewPager.setCurrentItem(0,true);
                break;
            case R.id.radio1:
                viewPager.setCurrentItem(1,true);
                break;
            case R.id.titlebar_setting_goback:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int index) {
        switch (index) {
            case 0:
                tabOne.setChecked(true);
                break;
            case 1:
                tabTwo.setChecked(true);
                break;
            default:
                break;
        }

        // 游标滑动到选中的标签下
        targetOffset = cursorWidth * index;
        Animation animation = new TranslateAnimation(currentOffset, targetOffset, 0f, 0f);
        animation.setDuration(400);
        animation.setFillAfter(true);
        cursorImage.startAnimation(animation);
        currentOffset = targetOffset;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
