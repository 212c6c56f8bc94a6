/*
 * Builds a banner as a vertical LinearLayout: a NestedViewPager takes the remaining height, and a
 * fixed-height FrameLayout under it shows one title view at a time. Pages and their titles are
 * kept in two parallel lists, so title n belongs to page n. The helper listeners and the auto-play
 * handler and task all get this view and work through its package-private fields and methods.
 * Auto-play starts 4000 ms after attaching and is cancelled on detach.
 */
package com.gz.gynews.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gz.gynews.R;
import com.gz.gynews.adapter.LoopPagerAdapter;
import com.gz.gynews.view.listener.BannerItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图：上方是翻页的图片，下方标题条显示当前页的标题。挂到窗口上时自动播放。
 */
public class SlidingPlayView extends LinearLayout {

	/** 触摸事件的接收者 */
	interface TouchListener {
		void onTouch(MotionEvent event);
	}

	/**
	 * Page i pairs with title i in titleViews; addPage appends to both and removeAllViews clears
	 * both, so they stay the same length.
	 */
	ArrayList<View> pageViews = new ArrayList<>();
	private List<View> titleViews = new ArrayList<>();
	NestedViewPager viewPager;
	LoopPagerAdapter positionMapper;
	/** 0 往后，-1 往前 */
	int scrollDirection = 0;
	/** 标题条 */
	FrameLayout titleContainer;
	boolean autoPlay = false;
	Handler handler = new SlidingAutoPlayHandler(this);
	Runnable autoPlayTask = new SlidingAutoPlayTask(this);
	BannerItemClickListener itemClickListener;
	int currentPosition = 0;
	TouchListener touchListener;
	private View.OnClickListener pageClickListener = new SlidingClickListener(this);

	public SlidingPlayView(Context context) {
		super(context);
		init(context);
	}

	public SlidingPlayView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		setOrientation(VERTICAL);
		viewPager = new NestedViewPager(context);
		positionMapper = new LoopPagerAdapter(context, pageViews);
		viewPager.setAdapter(positionMapper);
		viewPager.setOnPageChangeListener(new SlidingPageListener(this));
		viewPager.setOnTouchListener(new SlidingTouchListener(this));
		// Height 0 with weight 1 lets the pager take whatever height the fixed title bar leaves.
		super.addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		titleContainer = new FrameLayout(context);
		super.addView(titleContainer, new LayoutParams(LayoutParams.MATCH_PARENT,
				getResources().getDimensionPixelSize(R.dimen.home_banner_title_h)));
	}

	public void setLoop(boolean loop) {
		positionMapper.setLoop(loop);
		positionMapper.notifyDataSetChanged();
	}

	/**
	 * 添加一页
	 * @param page  页面图片
	 * @param title 该页的标题视图
	 */
	public void addPage(ImageView page, View title) {
		page.setOnClickListener(pageClickListener);
		pageViews.add(page);
		titleViews.add(title);
		positionMapper.notifyDataSetChanged();
		// Only the first page shows its title at once: after adding pages A and B the bar still
		// holds A's title, and later titles go in through showTitle.
		if (pageViews.size() == 1) {
			showTitle(0);
		}
	}

	public void addPageWithTitle(ImageView page, String title) {
		TextView titleView = new TextView(getContext());
		titleView.setText(title);
		addPage(page, titleView);
	}

	public int getCount() {
		return pageViews.size();
	}

	public void setOnItemClickListener(BannerItemClickListener listener) {
		itemClickListener = listener;
	}

	/**
	 * 移除所有页（图片区和标题条本身保留）
	 */
	@Override
	public void removeAllViews() {
		pageViews.clear();
		titleViews.clear();
		titleContainer.removeAllViews();
		currentPosition = 0;
		scrollDirection = 0;
		positionMapper.notifyDataSetChanged();
		// setting the adapter again takes the old pages out of the pager and goes back to item 0
		viewPager.setAdapter(positionMapper);
	}

	/** 滚动中：标题条跟随移入的页 */
	void onScrolledTo(int position) {
		showTitle(position);
	}

	/** 新页选中前：移走旧页的标题 */
	void beforePageSelected() {
		// Once the bar is empty, a later showTitle re-adds even the title just removed, because
		// that view's parent is then null.
		titleContainer.removeAllViews();
	}

	void setSelectedPosition(int position) {
		currentPosition = position;
	}

	void notifyPageSelected(int position) {
		showTitle(position);
	}

	private void showTitle(int position) {
		// Positions past the last title leave the bar as it is; a negative position is not checked
		// and makes get throw.
		if (position >= titleViews.size()) {
			return;
		}
		View title = titleViews.get(position);
		if (title.getParent() != titleContainer) {
			// A view can have only one parent, so a title still held elsewhere is taken out first;
			// otherwise addView would throw IllegalStateException.
			if (title.getParent() != null) {
				((ViewGroup) title.getParent()).removeView(title);
			}
			titleContainer.removeAllViews();
			titleContainer.addView(title);
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (!autoPlay) {
			autoPlay = true;
			handler.postDelayed(autoPlayTask, 4000);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		autoPlay = false;
		// Pending runs of the task and what-0 messages are dropped so nothing fires for a detached
		// view; autoPlay set to false lets the next attach start playing again.
		handler.removeCallbacks(autoPlayTask);
		handler.removeMessages(0);
		super.onDetachedFromWindow();
	}
}
