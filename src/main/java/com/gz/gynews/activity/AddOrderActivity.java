/*
 * Order form for a commodity passed in the intent under EXTRA_DATA. onCreate lays out the
 * receiver, phone, zip, city, address and note inputs and builds a confirmation PopupWindow, and
 * only then reads the commodity. Tapping the buy image posts an AddOrderSubmitTask built with this
 * activity. Either popup button dismisses the popup if it is showing and then finishes the
 * activity. setWindowAlpha dims or restores the whole window, and the popup's dismiss listener is
 * handed this activity.
 */
package com.gz.gynews.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.gz.gynews.R;
import com.gz.gynews.activity.base.PushActivity;
import com.gz.gynews.model.Commodities;
import com.gz.gynews.ui.SettingTitleBar;

public class AddOrderActivity extends PushActivity implements View.OnClickListener {

	/**
	 * 确认购买按钮
	 */
	ImageView submitButton;

	/**
	 * 收货人用户名输入框
	 */
	EditText receiverNameInput;

	/**
	 * 收货人手机号码输入框
	 */
	EditText receiverPhoneInput;

	/**
	 * 邮编输入框
	 */
	EditText zipCodeInput;

	/**
	 * 所在省份（直辖市）、市/区输入框
	 */
	EditText cityInput;

	/**
	 * 详细地址输入框
	 */
	EditText detailAddressInput;

	/**
	 * 对宝贝的额外说明输入框
	 */
	EditText extraInput;

	/**
	 * 商品对象
	 */
	Commodities commodity;

	/**
	 * 确认下单后弹出框
	 */
	private View popupView;

	// 取消按钮
	private ImageView popupCloseButton;

	// 确定按钮
	private ImageView popupOkButton;

	private Display display;

	/**
	 * Screen density in dots per inch from the display metrics; together with screenWidth it picks
	 * the popup width in initViews.
	 */
	int densityDpi;

	/** 标题栏 */
	private SettingTitleBar titleBar = null;

	/** 屏幕宽度 */
	private int screenWidth = 480;

	/** PopupWindow对象 */
	PopupWindow popupWindow = null;

	// 初始化控件
	private void initViews() {

		submitButton = (ImageView) findViewById(R.id.imageView1);
		receiverNameInput = (EditText) findViewById(R.id.editText1);
		receiverPhoneInput = (EditText) findViewById(R.id.editText2);
		zipCodeInput = (EditText) findViewById(R.id.editText3);
		cityInput = (EditText) findViewById(R.id.editText4);
		detailAddressInput = (EditText) findViewById(R.id.editText5);
		extraInput = (EditText) findViewById(R.id.editText6);

		submitButton.setOnClickListener(this);

		titleBar = new SettingTitleBar(this);
		titleBar.setTitle("填写信息");

		// With a non-null root, inflate attaches the layout to that new LinearLayout and returns
		// the LinearLayout, so popupView is that wrapper; findViewById on it still reaches the
		// inner buttons.
		popupView = getLayoutInflater().inflate(
				R.layout.pop_win_order, new LinearLayout(this.getActivity()));
		// 屏幕尺寸
		display = this.getActivity().getWindowManager().getDefaultDisplay();
		DisplayMetrics metric = new DisplayMetrics();
		display.getMetrics(metric);
		screenWidth = metric.widthPixels;
		densityDpi = metric.densityDpi;
		popupOkButton = (ImageView) popupView.findViewById(R.id.img_pop_ok);
		popupCloseButton = (ImageView) popupView
				.findViewById(R.id.img_pop_close);
		// 弹出框按钮添加事件监听
		popupOkButton.setOnClickListener(this);

		popupCloseButton.setOnClickListener(this);

		// 自适应屏幕
		if (screenWidth / densityDpi < 4) {
			// Integer division gives a whole-inch width: 1080 px at 480 dpi gives 2, so this
			// branch subtracts the popwin dimension, first truncated to int and then multiplied by
			// 40, from the screen width.
			popupWindow = new PopupWindow(popupView, screenWidth
					- (int) getResources().getDimension(R.dimen.popwin) * 40,
					WindowManager.LayoutParams.WRAP_CONTENT, true);
		} else {
			// Wider screens, e.g. 2560 px at 320 dpi giving 8, take five sevenths of the width,
			// here 2560 * 5 / 7 = 1828 px; the last argument makes the popup focusable.
			popupWindow = new PopupWindow(popupView, (screenWidth * 5) / 7,
					WindowManager.LayoutParams.WRAP_CONTENT, true);
		}

		// Lets the soft keyboard open while the popup is up, with the popup resizing rather than
		// being covered.
		popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		// PopupWindow浮动下拉框布局
		popupWindow
				.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		// A background drawable is set so outside touches and the back key can dismiss the popup;
		// the fully transparent color keeps the layout's own look.
		popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.setAnimationStyle(R.style.pop_win_anim_style);
		popupWindow
				.setOnDismissListener(new AddOrderDismissListener(this));
	}

	// 初始化数据
	private void initData() {

	}

	/**
	 * Copies the window attributes, changes alpha (0 transparent to 1 opaque), and writes them
	 * back, because the change only applies once setAttributes is called.
	 */
	public void setWindowAlpha(float alpha) {
		WindowManager.LayoutParams params = getActivity().getWindow()
				.getAttributes();
		params.alpha = alpha;
		getActivity().getWindow().setAttributes(params);
	}
	
	/**
	 * Views are set up before the commodity is read, so initViews must not use commodity; initData
	 * runs last.
	 */
	@Override
	protected void onCreate(Bundle bundle, com.zalvatia.intent.ActivityIntent intent)
			throws Exception {
		super.onCreate(bundle, intent);

		this.setContentView(R.layout.activity_add_order);
		initViews();
		commodity = intent.get("EXTRA_DATA", Commodities.class);
		initData();
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.imageView1:// 确认购买按钮
			// Submission runs in AddOrderSubmitTask, which is handed this activity; nothing here
			// checks the inputs first.
			this.postTask(new AddOrderSubmitTask(this));
			break;
		case R.id.img_pop_ok:
		// Both popup buttons end the flow the same way: dismiss if showing, then leave the screen.
		case R.id.img_pop_close:
			if (popupWindow.isShowing()) {
				popupWindow.dismiss();
			}
			this.finish();
			break;
		default:
			break;
		}
	}
}
