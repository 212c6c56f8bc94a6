/*
 * Drives a four-step header state (DONE, PULL, RELEASE, REFRESHING) from the list's touch events,
 * and hides the header by giving it a top padding of minus its measured height. The constructor
 * registers this object as the ListView's touch, scroll and item-click listener, so item clicks
 * must be set through this class, which forwards only data rows. A load-more runs at most once at
 * a time, guarded by loadingMore, and never during a refresh.
 */
package com.zalvatia.widget;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvatia.AfIds;
import com.zalvatia.AfLayouts;
import com.zalvatia.view.proxy.ProxyView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Adds pull-down refresh and load-more to a ListView of the layout. Pulling the list down past its
 * header and letting go calls onRefresh() on the listener; scrolling to the end, or tapping the footer,
 * calls onLoadMore(). The host ends each with finishRefresh(), finishLoadMore() or finishFailed().
 */
public class PullRefreshListView extends ProxyView implements View.OnTouchListener,
		AbsListView.OnScrollListener, AdapterView.OnItemClickListener {

	/**
	 * Header states; only setState changes state, and it also updates the indicators and the
	 * header's padding.
	 */
	private static final int DONE = 0;
	private static final int PULL = 1;
	private static final int RELEASE = 2;
	private static final int REFRESHING = 3;

	private final ListView listView;
	private final View header;
	private final View pullDown;
	private final View releaseUp;
	private final View headerProgress;
	private final TextView headerText;
	private final TextView lastUpdate;
	private final View footer;
	private final View footerProgress;
	private final TextView footerText;
	private int headerHeight;
	private int state = DONE;
	/**
	 * Y of the touch where the pull started; -1 while no pull is being tracked.
	 */
	private float startY = -1;
	private boolean loadingMore;
	private OnRefreshListener listener;
	private AdapterView.OnItemClickListener itemClickListener;

	public PullRefreshListView(ListView listView) {
		super(listView);
		this.listView = listView;
		LayoutInflater inflater = LayoutInflater.from(listView.getContext());
		header = inflater.inflate(AfLayouts.af_refresh_list_header, listView, false);
		pullDown = header.findViewById(AfIds.refresh_list_header_pull_down);
		releaseUp = header.findViewById(AfIds.refresh_list_header_release_up);
		headerProgress = header.findViewById(AfIds.refresh_list_header_progressbar);
		headerText = (TextView) header.findViewById(AfIds.refresh_list_header_text);
		lastUpdate = (TextView) header.findViewById(AfIds.refresh_list_header_last_update);
		footer = inflater.inflate(AfLayouts.af_refresh_list_footer, listView, false);
		footerProgress = footer.findViewById(AfIds.refresh_list_footer_progressbar);
		footerText = (TextView) footer.findViewById(AfIds.refresh_list_footer_text);
		// The refresh header is not selectable, so it never reaches onItemClick as a row; the
		// footer is selectable, so taps on it do.
		listView.addHeaderView(header, null, false);
		listView.addFooterView(footer, null, true);
		// This class depends on holding all three listeners; setting any of them on the ListView
		// directly would cut it off.
		listView.setOnTouchListener(this);
		listView.setOnScrollListener(this);
		listView.setOnItemClickListener(this);
		// Measures the header and hides it before the list is shown.
		reset();
	}

	/** Puts the list at rest: header hidden, footer ready to load more. */
	public void reset() {
		// measured without the padding that hides it, which reset() may have set already
		pad(0);
		// UNSPECIFIED lets the header take its natural height, unbounded by the list.
		header.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		headerHeight = header.getMeasuredHeight();
		// DONE pads the header by -headerHeight, which puts it just out of view.
		setState(DONE);
		loadingMore = false;
		footerProgress.setVisibility(View.GONE);
		footerText.setText("加载更多");
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		this.listener = listener;
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		itemClickListener = listener;
	}

	public void setAdapter(ListAdapter adapter) {
		listView.setAdapter(adapter);
	}

	public void setLastUpdateTime(Date date) {
		lastUpdate.setText("最后更新：" + new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date));
	}

	/** Adds a header below the refresh header. */
	public void addHeaderView(View view) {
		listView.addHeaderView(view);
	}

	/** Removes a header added with addHeaderView(View). */
	public void removeHeaderView(View view) {
		listView.removeHeaderView(view);
	}

	/** The adapter position of a list position. */
	public int toAdapterPosition(int position) {
		// With only the refresh header, list position 1 is adapter position 0; headers added
		// through addHeaderView shift this further.
		return position - listView.getHeaderViewsCount();
	}

	/** Ends a refresh. */
	public void finishRefresh() {
		// Hides the header again and leaves the footer as it is.
		setState(DONE);
	}

	/** Ends a load-more. */
	public void finishLoadMore() {
		loadingMore = false;
		footerProgress.setVisibility(View.GONE);
		footerText.setText("加载更多");
	}

	/** Ends a refresh or load-more that failed. */
	public void finishFailed() {
		setState(DONE);
		finishLoadMore();
	}

	private void setState(int state) {
		this.state = state;
		// Exactly one indicator shows in PULL, RELEASE and REFRESHING, and none in DONE.
		pullDown.setVisibility(state == PULL ? View.VISIBLE : View.GONE);
		releaseUp.setVisibility(state == RELEASE ? View.VISIBLE : View.GONE);
		headerProgress.setVisibility(state == REFRESHING ? View.VISIBLE : View.GONE);
		if (state == PULL) {
			headerText.setText("下拉刷新");
		} else if (state == RELEASE) {
			headerText.setText("松开刷新");
		} else if (state == REFRESHING) {
			headerText.setText("正在刷新...");
			// Keeps the whole header showing while the refresh runs.
			pad(0);
		} else {
			headerText.setText("下拉刷新");
			pad(-headerHeight);
		}
	}

	private void pad(int top) {
		// Only the top padding changes; the other three sides keep their values.
		header.setPadding(header.getPaddingLeft(), top, header.getPaddingRight(), header.getPaddingBottom());
	}

	private void refresh() {
		// The state is set before the listener runs, so a finishRefresh() called from inside
		// onRefresh() still ends in DONE.
		setState(REFRESHING);
		if (listener != null) {
			listener.onRefresh();
		}
	}

	private void loadMore() {
		// Ignored while a load-more is running, during a refresh, or with no listener, so
		// onLoadMore is never called twice without a finish in between.
		if (loadingMore || state == REFRESHING || listener == null) {
			return;
		}
		// Set before the call, so a finishLoadMore() made from inside onLoadMore() clears it.
		loadingMore = true;
		footerProgress.setVisibility(View.VISIBLE);
		footerText.setText("正在加载...");
		listener.onLoadMore();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A pull is tracked only when it starts with the first list position showing.
			startY = listView.getFirstVisiblePosition() == 0 ? event.getY() : -1;
			break;
		case MotionEvent.ACTION_MOVE:
			if (state == REFRESHING) {
				break;
			}
			// The touch began below the top: tracking starts at the first move that finds the top
			// showing, measured from that point.
			if (startY < 0) {
				if (listView.getFirstVisiblePosition() == 0) {
					startY = event.getY();
				}
				break;
			}
			// Half the finger's travel moves the header.
			int pulled = (int) (event.getY() - startY) / 2;
			// Dragging back up to or past the start hides the header again.
			if (pulled <= 0) {
				if (state != DONE) {
					setState(DONE);
				}
				break;
			}
			// With headerHeight 100, a 120 px move gives pulled 60, so PULL with padding -40; a
			// 300 px move gives 150, so RELEASE with padding 50, beyond the header's own height.
			setState(pulled >= headerHeight ? RELEASE : PULL);
			pad(pulled - headerHeight);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Only letting go in RELEASE starts a refresh; letting go in PULL snaps the header
			// away.
			if (state == RELEASE) {
				refresh();
			} else if (state == PULL) {
				setState(DONE);
			}
			startY = -1;
			break;
		default:
			break;
		}
		// Not consuming the event leaves scrolling and clicks to the ListView itself.
		return false;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// getAdapter() returns the adapter wrapped with header and footer, so its count includes
		// them: 1 header, 20 rows and 1 footer give 22, and last visible position 21 triggers. The
		// final check skips lists that have no data rows.
		if (scrollState == SCROLL_STATE_IDLE && listView.getAdapter() != null
				&& listView.getLastVisiblePosition() >= listView.getAdapter().getCount() - 1
				&& listView.getAdapter().getCount() > listView.getHeaderViewsCount() + listView.getFooterViewsCount()) {
			loadMore();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The footer is selectable and so arrives here; header positions are dropped, and data
		// positions are passed on unchanged, so listeners convert them with toAdapterPosition.
		if (view == footer) {
			loadMore();
		} else if (position >= listView.getHeaderViewsCount() && itemClickListener != null) {
			itemClickListener.onItemClick(parent, view, position, id);
		}
	}
}
