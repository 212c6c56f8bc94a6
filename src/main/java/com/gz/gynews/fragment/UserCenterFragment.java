/*
 * Builds the user center screen and keeps it in step with the login user stored in MyApplication.
 * createView looks up the header and menu views, pads the title for the status bar, and builds two
 * centered popups: one asks for the current password and one confirms logout. onUpdate switches
 * the header and rows between the logged-out and logged-in states and starts a points task for a
 * logged-in user. onClick routes each view to an activity, a popup or a task; the header and most
 * menu rows check for a login user first and open the login screen when there is none. pwdEdit,
 * pwdPopup, pwdInput and pwdVerified are package-visible so PasswordVerifyTask can read and write
 * them.
 */
package com.gz.gynews.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalvatia.fragment.BaseFragment;
import com.zalvatia.image.ImageLoader;
import com.zalvatia.image.ImageShape;
import com.zalvatia.intent.Arguments;
import com.gz.gynews.R;
import com.gz.gynews.activity.MyPointsActivity;
import com.gz.gynews.activity.SettingActivity;
import com.gz.gynews.activity.UserFavActivity;
import com.gz.gynews.activity.UserInfoActivity;
import com.gz.gynews.activity.UserJoinActivity;
import com.gz.gynews.activity.UserLoginActivity;
import com.gz.gynews.activity.UserRegisterActivity;
import com.gz.gynews.application.MyApplication;
import com.gz.gynews.model.User;
import com.gz.gynews.util.StatusBarUtil;

/**
 * Title: UserCenterFragment
 * <p/>
 * Description: 用户中心
 */
public class UserCenterFragment extends BaseFragment implements View.OnClickListener {

    // region Field

    /**
     * 用户登录提示
     */
    protected TextView loginText;

    /**
     * 注册
     */
    protected TextView registerText;

    /**
     * 分隔线
     */
    protected TextView lineView;

    /**
     * "箭头"图标
     */
    private ImageView arrowIcon;

    /**
     * 设置图标
     */
    private ImageView settingsIcon;

    /**
     * 用户头像
     */
    protected ImageView avatarView;

    /**
     * 用户名称
     */
    protected TextView nameText;

    /**
     * "修改密码"按钮
     */
    protected LinearLayout changePwdLayout;

    /**
     * "报名活动"按钮
     */
    protected LinearLayout myActivityLayout;

    /**
     * "我的收藏"按钮
     */
    protected LinearLayout myFavLayout;

    /**
     * "退出"按钮
     */
    protected LinearLayout myReactLayout;

    /**
     * "我的积分"按钮
     */
    private LinearLayout pointsLayout;

    /**
     * 积分文本
     */
    TextView pointsText;

    /**
     * 输入验证密码弹出窗
     */
    PopupWindow pwdPopup = null;

    /**
     * 输入验证密码弹出窗View
     */
    private View pwdPopupView;

    /**
     * 输入验证密码弹出窗"取消"按钮
     */
    private Button pwdCancelButton;

    /**
     * 输入验证密码弹出窗"确定"按钮
     */
    private Button pwdConfirmButton;

    /**
     * 输入验证密码弹出窗文本输入框
     */
    EditText pwdEdit;

    /**
     * 退出确认弹出窗
     */
    private PopupWindow exitPopup = null;

    /**
     * 退出确认弹出窗View
     */
    private View exitPopupView;

    /**
     * 退出确认弹出窗"取消"按钮
     */
    private Button exitCancelButton;

    /**
     * 退出确认弹出窗"确定"按钮
     */
    private Button exitConfirmButton;

    /**
     * 屏幕宽度
     */
    private int screenWidth = 480;

    /**
     * 当前设备像素密度逻辑基准
     */
    int densityDpi;

    /**
     * 默认显示屏
     */
    private Display display;

    /**
     * 密码是否验证成功的标志位
     */
    boolean pwdVerified = false;

    /**
     * 用于修改密码时本地密码的传递
     */
    String pwdInput = "";

    // endregion Field

    // region Methods

    @Override
    public void onUpdate() {

        //是否已经登录
        User user = MyApplication.getInstance().getLoginUser();
        // Reads the stored user on each call. The logged-out branch sets the same visibilities and
        // name text as the logout confirmation in onClick, which resets these views itself instead
        // of calling this method.
        if (user == null) {
            // 未登录
            avatarView.setImageResource(R.drawable.img_my_pic);
            arrowIcon.setVisibility(View.VISIBLE);
            lineView.setVisibility(View.VISIBLE);
            registerText.setVisibility(View.VISIBLE);
            loginText.setVisibility(View.VISIBLE);
            loginText.setText("登录");
            myReactLayout.setVisibility(View.GONE);
            changePwdLayout.setVisibility(View.GONE);//隐藏
            pointsLayout.setVisibility(View.GONE);
            nameText.setText("您尚未登录");
        } else {
            // 已经登录
            nameText.setText(user.getDisplayName());
            // Logged-in state: account rows show; the arrow, the login prompt and the register
            // link next to the header are hidden.
            pointsLayout.setVisibility(View.VISIBLE);
            arrowIcon.setVisibility(View.GONE);
            loginText.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
            registerText.setVisibility(View.GONE);
            myReactLayout.setVisibility(View.VISIBLE);
            changePwdLayout.setVisibility(View.VISIBLE);//显示
            ImageLoader.load(user.uProfileImageUrl, avatarView, ImageShape.ROUND,
                    R.drawable.selector_user_portrait_bg);
            // Started only for a logged-in user, since UserCenterPointsTask reads userId and token from
            // the stored user and writes the result into pointsText.
            postTask(new UserCenterPointsTask(this));
        }
    }

    /**
     * Must run before onUpdate or onClick, because every view and both popups they use are
     * assigned here.
     */
    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_user, container, false);

        // 用户登录提示
        loginText = (TextView) view.findViewById(R.id.textView5);
        loginText.setOnClickListener(this);

        // 注册
        registerText = (TextView) view.findViewById(R.id.textView6);
        registerText.setOnClickListener(this);

        // 分隔线
        lineView = (TextView) view.findViewById(R.id.textview_line);

        // 用户名称
        nameText = (TextView) view.findViewById(R.id.textView4);

        // "箭头"图标
        arrowIcon = (ImageView) view.findViewById(R.id.imageView7);
        arrowIcon.setOnClickListener(this);

        // 用户头像
        avatarView = (ImageView) view.findViewById(R.id.imageView6);

        // 设置图标
        settingsIcon = (ImageView) view.findViewById(R.id.imageView5);

        // "修改密码"按钮
        changePwdLayout = (LinearLayout) view.findViewById(R.id.layout_change_pwd);

        // "报名活动"按钮
        myActivityLayout = (LinearLayout) view.findViewById(R.id.layout_my_activity);

        // "我的收藏"按钮
        myFavLayout = (LinearLayout) view.findViewById(R.id.layout_my_fav);

        // "退出"按钮
        myReactLayout = (LinearLayout) view.findViewById(R.id.layout_my_react);

        // "我的积分"按钮
        pointsLayout = (LinearLayout) view.findViewById(R.id.layout_points);
        pointsText = (TextView) view.findViewById(R.id.textView7);

        // Bind click listeners
        avatarView.setOnClickListener(this);
        settingsIcon.setOnClickListener(this);
        changePwdLayout.setOnClickListener(this);
        myActivityLayout.setOnClickListener(this);
        myFavLayout.setOnClickListener(this);
        myReactLayout.setOnClickListener(this);
        pointsLayout.setOnClickListener(this);

        // From KitKat on, the title bar's top padding grows by the status bar height, and so does
        // the title's height when it is fixed, keeping its content below the status bar; the
        // settings icon gets the same extra top padding.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            View userTitle = view.findViewById(R.id.user_title);
            int bottom = userTitle.getPaddingBottom();
            int left = userTitle.getPaddingLeft();
            int top = userTitle.getPaddingTop();
            int right = userTitle.getPaddingRight();
            int space = StatusBarUtil.getStatusBarHeight(userTitle.getContext());
            userTitle.setPadding(left, top + space, right, bottom);
            ViewGroup.LayoutParams params = userTitle.getLayoutParams();
            // Only a fixed positive height is enlarged. MATCH_PARENT (-1) and WRAP_CONTENT (-2)
            // are negative and are left alone, and a wrap-content height already grows with the
            // padding.
            if (params.height > 0) {
                params.height += space;
            }
            userTitle.setLayoutParams(params);

            bottom = settingsIcon.getPaddingBottom();
            left = settingsIcon.getPaddingLeft();
            top = settingsIcon.getPaddingTop();
            right = settingsIcon.getPaddingRight();
            settingsIcon.setPadding(left, top + space, right, bottom);
        }

        //密码验证弹出窗口
        display = getActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        densityDpi = metrics.densityDpi;
        //动态设置窗口宽度与位置
        pwdPopupView = inflater.inflate(R.layout.pop_win_pwd, new LinearLayout(getActivity()));
        pwdEdit = (EditText) pwdPopupView.findViewById(R.id.et_pwd);
        pwdCancelButton = (Button) pwdPopupView.findViewById(R.id.bt_cancel);
        pwdConfirmButton = (Button) pwdPopupView.findViewById(R.id.bt_confirm);
        pwdCancelButton.setOnClickListener(this);
        pwdConfirmButton.setOnClickListener(this);
        // Integer division gives the width in whole inches. At 1080 px and 480 dpi the result is
        // 2, so the popup is screenWidth minus 40 times the popwin dimension. At 4 inches or more
        // it takes 5/7 of the width: 1600 px at 320 dpi is 5 inches, giving 1600 * 5 / 7 = 1142
        // px.
        if (screenWidth / densityDpi < 4) {
            pwdPopup = new PopupWindow(pwdPopupView, screenWidth - (int) getResources().getDimension(R.dimen.popwin)*40, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        } else {
            pwdPopup = new PopupWindow(pwdPopupView, screenWidth * 5 / 7, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        }
        // These modes let the soft keyboard open for the password field and resize the window
        // around it.
        pwdPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        pwdPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // A background drawable is set so that outside touches reach the popup and close it; any
        // dismissal then runs the listener that restores the window alpha.
        pwdPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pwdPopup.setOutsideTouchable(true);
        pwdPopup.setFocusable(true);
        pwdPopup.setAnimationStyle(R.style.pop_win_anim_style);
        pwdPopup.setOnDismissListener(new PopupDismissListener(this));

        //退出弹窗
        exitPopupView = inflater.inflate(R.layout.pop_win_exit, new LinearLayout(getActivity()));
        exitCancelButton = (Button) exitPopupView.findViewById(R.id.bt_exit_cancel);
        exitConfirmButton = (Button) exitPopupView.findViewById(R.id.bt_exit_confirm);
        exitCancelButton.setOnClickListener(this);
        exitConfirmButton.setOnClickListener(this);
        // Sized by the same inch rule as the password popup.
        if (screenWidth / densityDpi < 4) {
            exitPopup = new PopupWindow(exitPopupView, screenWidth - (int) getResources().getDimension(R.dimen.popwin)*40, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        } else {
            exitPopup = new PopupWindow(exitPopupView, screenWidth * 5 / 7, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        }
        exitPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        exitPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        exitPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        exitPopup.setOutsideTouchable(true);
        exitPopup.setFocusable(true);
        exitPopup.setAnimationStyle(R.style.pop_win_anim_style);
        // Both popups share the same dismiss handling, so closing either one in any way brings the
        // window alpha back to 1.
        exitPopup.setOnDismissListener(new PopupDismissListener(this));

        return view;
    }

    /**
     * 设置窗口背景透明度
     */
    public void setWindowAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window: 0.5 dims it while a popup is shown, and
        // PopupDismissListener sets it back to 1.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * Left empty; all view state is set in createView and onUpdate.
     */
    @Override
    protected void onPrepare(com.zalvatia.activity.contract.ListHeaderBuilder header, Arguments arguments) {

    }

    // endregion Methods

    // region Event dispatchers

    @Override
    public void onClick(View v) {
        // Handles clicks for the header views, the menu rows and the buttons of both popups, all
        // registered with this fragment in createView.
        switch (v.getId()) {
            // The login prompt, avatar and arrow share one target: the login screen when logged
            // out, the user info screen when logged in.
            case R.id.textView5:
            case R.id.imageView6:
            case R.id.imageView7:
                if (MyApplication.getInstance().getLoginUser() == null) {
                    openActivity(UserLoginActivity.class);
                } else {
                    openActivity(UserInfoActivity.class);
                }
                break;
            // Registering needs no login user, so this entry has no check.
            case R.id.textView6:
                openActivity(UserRegisterActivity.class);
                break;
            case R.id.imageView5:
                if (MyApplication.getInstance().getLoginUser() == null) {
                    openActivity(UserLoginActivity.class);
                } else {
                    openActivity(SettingActivity.class);
                }
                break;
            case R.id.layout_change_pwd:
                if (null == MyApplication.getInstance().getLoginUser()) {
                    openActivity(UserLoginActivity.class);
                } else {
                    // Tapping the row while the popup is open closes it; otherwise the window is
                    // dimmed before the popup is shown centered.
                    if (pwdPopup.isShowing()) {
                        pwdPopup.dismiss();
                    } else {
                        setWindowAlpha(0.5f);
                        pwdPopup.showAtLocation(v, Gravity.CENTER, 0, 0);
                    }
                }
                break;
            case R.id.layout_my_activity:
                if (MyApplication.getInstance().getLoginUser() == null) {
                    openActivity(UserLoginActivity.class);
                } else {
                    openActivity(UserJoinActivity.class);
                }
                break;
            case R.id.layout_my_fav:
                if (MyApplication.getInstance().getLoginUser() == null) {
                    openActivity(UserLoginActivity.class);
                } else {
                    openActivity(UserFavActivity.class);
                }
                break;
            case R.id.layout_my_react:
                if (null == MyApplication.getInstance().getLoginUser()) {
                    openActivity(UserLoginActivity.class);
                } else {
                    // Logout first asks for confirmation in the exit popup; the user is cleared
                    // only on the confirm button.
                    setWindowAlpha(0.5f);
                    exitPopup.showAtLocation(v, Gravity.CENTER, 0, 0);
                }
                break;
            // No login check here; onUpdate() hides this row when no user is stored.
            case R.id.layout_points:
                openActivity(MyPointsActivity.class);
                break;
            case R.id.bt_cancel:
                pwdPopup.dismiss();
                break;
            // The popup stays open during the check; PasswordVerifyTask dismisses it only when the
            // password is accepted.
            case R.id.bt_confirm:
                //验证
                postTask(new PasswordVerifyTask(this));
                break;
            case R.id.bt_exit_cancel:
                exitPopup.dismiss();
                break;
            case R.id.bt_exit_confirm:
                // Clears the stored user and resets the header and rows to the logged-out state by
                // hand, matching onUpdate's logged-out branch except that loginText keeps its
                // current text.
                MyApplication.getInstance().setUser(null);
                showTip("退出成功");
                avatarView.setImageResource(R.drawable.img_my_pic);
                arrowIcon.setVisibility(View.VISIBLE);
                lineView.setVisibility(View.VISIBLE);
                registerText.setVisibility(View.VISIBLE);
                loginText.setVisibility(View.VISIBLE);
                pointsLayout.setVisibility(View.GONE);
                myReactLayout.setVisibility(View.GONE);
                changePwdLayout.setVisibility(View.GONE);
                nameText.setText("您尚未登录");
                // Dismissing the popup last triggers PopupDismissListener, which restores the
                // window alpha.
                exitPopup.dismiss();
                break;
        }
    }

    // endregion Event dispatchers
}
