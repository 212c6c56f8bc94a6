/*
 * Shows a paged, pull-to-refresh list of store orders for one status, plus a popup that offers a
 * phone call. onPrepare creates the state views and the shared orders list and posts the first
 * OrderLoadTask; that task fills orders, builds the adapter on the first non-empty page and calls
 * bindAdapter, while pull and load-more gestures post further OrderLoadTasks. Row actions arrive
 * in onActionClick, which either dims the window and shows the popup or posts a FinishOrderTask;
 * DismissListener restores the alpha when the popup closes.
 */
package com.gz.gynews.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.zalvatia.activity.contract.ListHeaderBuilder;
import com.zalvatia.fragment.BaseFragment;
import com.zalvatia.intent.Arguments;
import com.zalvatia.widget.OnRefreshListener;
import com.zalvatia.helper.ContentFrameHelper;
import com.zalvatia.widget.PullRefreshListView;
import com.gz.gynews.R;
import com.gz.gynews.adapter.StoreOrderAdapter;
import com.gz.gynews.callback.ClickListener;
import com.gz.gynews.model.StoreOrder;
import com.gz.gynews.ui.EmptyView;
import com.gz.gynews.ui.ProgressView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class OrderListFragment extends BaseFragment implements View.OnClickListener, OnRefreshListener, ClickListener {
	protected EmptyView emptyView;

	protected ProgressView loadingView;

	protected ContentFrameHelper stateFrame;

	PullRefreshListView refreshList;
	ListView listView;
	StoreOrderAdapter adapter;
	/**
	 * Changed in place by OrderLoadTask and FinishOrderTask; the adapter is built over this same
	 * instance, so it must not be replaced once the adapter exists.
	 */
	List<StoreOrder> orders;
	
	/**
	 * Paging state written by OrderLoadTask: a refresh resets pageIndex to 0 before requesting,
	 * and each load-more adds one.
	 */
	int pageIndex = 1;
	int pageSize = 10;
	private View popupView;
	private ImageView closeView;
	private ImageView okView;
	private int selectedPosition = 0;
	private PopupWindow popupWindow = null;
	private int screenWidth = 480;
	int densityDpi;
	String status;
	
	/** 该fragment展示的订单类别 */
	public OrderListFragment(String status) {
		super();
		this.status = status;
	}

	public void showLoading() {
		loadingView.setStatus("正在加载...");
	}

	public void showEmpty() {
		emptyView.setDescription("抱歉，暂无数据");
		emptyView.setRetryListener(this);
		stateFrame.show(emptyView);
	}

	@Override
	protected View createView(LayoutInflater inflater, ViewGroup container) {
		View vRoot = inflater.inflate(R.layout.fragment_common_fav, container, false);
		listView = (ListView)vRoot.findViewById(R.id.play_listview);
		refreshList = new PullRefreshListView(listView);
		refreshList.setOnRefreshListener(this);
		refreshList.setOnItemClickListener(this);
		refreshList.reset();
		listView.setDividerHeight(0);
		
		//获取屏幕的宽度
		Display display = getActivity().getWindowManager().getDefaultDisplay();
		DisplayMetrics dm = new DisplayMetrics();
		display.getMetrics(dm);
		screenWidth = dm.widthPixels;
		densityDpi = dm.densityDpi;
		//初始化popupwindow的布局
		popupView = inflater.inflate(R.layout.pop_win_service, new LinearLayout(getActivity()));
		//界面控件初始化，并绑定点击事件
		okView = (ImageView) popupView.findViewById(R.id.img_pop_ok);
		closeView = (ImageView) popupView.findViewById(R.id.img_pop_close);
		closeView.setOnClickListener(this);
		okView.setOnClickListener(this);
		//根据分辨率创建PopupWindow
		if (screenWidth / densityDpi < 4) {
			// Integer division of pixels by dpi gives the width in whole inches, e.g. 1080 px at
			// 480 dpi gives 2, so that screen takes this branch; wider screens get five sevenths
			// of the width, so 1440 px becomes 1028.
			popupWindow = new PopupWindow(popupView, screenWidth - (int) getResources().getDimension(R.dimen.popwin) * 40, WindowManager.LayoutParams.WRAP_CONTENT, true);
		} else {
			popupWindow = new PopupWindow(popupView, screenWidth*5 / 7, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		}
		popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		//设置键盘弹出与PopupWindow大小不冲突
		popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		// With a background set, outside touches enabled and focus on, a touch outside the popup
		// or the back key dismisses it, which then runs DismissListener.
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.setAnimationStyle(R.style.pop_win_anim_style);
		// 关闭时恢复窗口透明度
		popupWindow.setOnDismissListener(new DismissListener(this));
		return vRoot;
	}

	/**
	 * Dims or restores the whole host window by rewriting its layout attributes: 0.5 while the
	 * popup shows, 1 from DismissListener.
	 */
	public void setWindowAlpha(float alpha) {
		WindowManager.LayoutParams lp = this.getActivity().getWindow().getAttributes();
		lp.alpha = alpha;
		this.getActivity().getWindow().setAttributes(lp);
	}
	
	@Override
	public void onActionClick(View view) {
		// The adapter must tag each action view with its Integer row position; a missing or
		// non-Integer tag throws here.
		selectedPosition = (Integer) view.getTag();
		StoreOrder order = orders.get(selectedPosition);
		switch (view.getId()) {
		case R.id.imageView1:
			// 弹出客服电话窗口
			setWindowAlpha(0.5f);
			popupWindow.showAtLocation(this.listView, Gravity.CENTER, 0, 0);
			break;
		case R.id.imageView2:
			// 完成
			postTask(new FinishOrderTask(this, order.getOrderId(), selectedPosition));
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, long id, int position) {
		Adapter adapter = parent.getAdapter();
		if (adapter.equals(this.adapter)) {
		}
	}

	@Override
	protected void onPrepare(ListHeaderBuilder header, Arguments bundle) {
		emptyView = new EmptyView(this);
		loadingView = new ProgressView(this);
		stateFrame = new ContentFrameHelper(this, R.id.playlist_frame);
		orders = new ArrayList<StoreOrder>();
		postTask(new OrderLoadTask(this, 0, true));
	}

	/**
	 * Called by OrderLoadTask only when it creates the adapter; it switches the state frame to the
	 * list and stamps the pull header's update time.
	 */
	public void bindAdapter(StoreOrderAdapter adapter) {
		this.refreshList.setAdapter(adapter);
		stateFrame.show(refreshList);
		refreshList.setLastUpdateTime(new Date());
	}

	@Override
	public boolean onRefresh() {
		postTask(new OrderLoadTask(this, 0, true));
		return true;
	}

	@Override
	public boolean onLoadMore() {
		// refresh false makes the task advance pageIndex and append the page.
		postTask(new OrderLoadTask(this, 0, false));
		return true;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// The empty view's retry listener is this fragment, so tapping it reloads from the first
		// page.
		case R.id.module_nodata_layout:
			this.onRefresh();
			showLoading();
			break;
		case R.id.img_pop_close://关闭
			if(popupWindow.isShowing())popupWindow.dismiss();
			break;
		case R.id.img_pop_ok://呼叫
			// Dismissing first also restores the window alpha through DismissListener before the
			// dialer opens.
			if(popupWindow.isShowing())popupWindow.dismiss();
			Intent intent = new Intent(Intent.ACTION_DIAL); 
			intent.setData(Uri.parse("tel:" + "400-000-0000")); 
			startActivity(intent);
			break;
		default:
			break;
		}
	}
}
