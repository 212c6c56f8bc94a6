/*
 * Bottom share sheet: a grid of share channels plus a follow cell, which slides in on show and
 * slides out when closed. super.show runs onCreate, which binds the views and then calls setupGrid
 * to build ShareItems from iconIds and ShareChannel names for ShareGridAdapter. Tapping a cell
 * maps its position to a ShareChannel and either calls the follow callback or shares data through
 * ShareHelper. Back or a cancel tap starts out_from_bottom, and its listener hides the panel and
 * cancels the dialog.
 */
package com.gz.gynews.view;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvatia.activity.contract.ActivityRouter;
import com.zalvatia.exception.ErrorHandler;
import com.gz.gynews.R;
import com.gz.gynews.application.ShareChannel;
import com.gz.gynews.application.ShareHelper;
import com.umeng.socialize.UMShareListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定義 Dialog-------分享
 * 
 */
public class ShareDialog extends Dialog implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	private LinearLayout shareLayout;
	/**
	 * Package-visible so the animation listeners can hide it once a slide-out ends.
	 */
	LinearLayout shareContentLayout;
	private TextView cancelView;
	private GridView gridView;

	private List<ShareItem> shareItems = new ArrayList<ShareItem>();
	/**
	 * Index order must match ShareChannel.nameOf and fromIndex. Index 5 is the follow cell, which
	 * the constructors may swap or remove.
	 */
	private Integer[] iconIds = { R.drawable.icon_share_weixin,
			R.drawable.icon_share_pengyou, R.drawable.icon_share_qq,
			R.drawable.icon_share_qzone, R.drawable.icon_share_xinlang, R.drawable.img_concert };

	/**
	 * When true, the follow cell shows the selected icon and the label 取消关注.
	 */
	private boolean concertSelected = false;
	/**
	 * When true, setupGrid drops the follow cell so only five cells show.
	 */
	private boolean hideConcert = false;

	private ActivityRouter activity;
	private Object data;
	private FollowListener followCallback;

	/**
	 * Passed to ShareHelper.share; it stays null unless the five-argument constructor is used.
	 */
	UMShareListener shareListener;

	/**
	 * No follow callback is set, so tapping the follow cell only closes the dialog.
	 */
	public ShareDialog(ActivityRouter activity, Object data) {
		super(activity.getActivity(), R.style.Transparent);
		this.activity = activity;
		this.data = data;
	}

	public ShareDialog(ActivityRouter activity, Object data,
			FollowListener followCallback, boolean concertSelected,
			UMShareListener shareListener) {
		super(activity.getActivity(), R.style.Transparent);
		this.activity = activity;
		this.data = data;
		this.followCallback = followCallback;
		this.concertSelected = concertSelected;
		if (concertSelected) {
			// Changes only this dialog's array, because the field initializer creates a new array
			// for each instance.
			iconIds[5] = R.drawable.img_concert_selected;
		}
		this.shareListener = shareListener;
	}

	/**
	 * Leaves followCallback and shareListener null.
	 */
	public ShareDialog(ActivityRouter activity, Object data, boolean hideConcert) {
		super(activity.getActivity(), R.style.Transparent);
		this.activity = activity;
		this.data = data;
		this.hideConcert = hideConcert;
	}

	/**
	 * Builds one ShareItem per icon and labels it by index through ShareChannel.nameOf. It must
	 * run after gridView is bound in onCreate.
	 */
	private void setupGrid() {
		for (int i = 0; i < iconIds.length; i++) {
			ShareItem item = new ShareItem(this);
			item.setIconRes(iconIds[i]);
			item.setLabel(ShareChannel.nameOf(i));
			if (i == 5 && concertSelected) {
				item.setLabel("取消关注");
			}
			shareItems.add(item);
		}
		if (hideConcert) {
			// Index 5 is the last item, so removing it keeps positions 0 to 4 aligned with
			// ShareChannel indices.
			shareItems.remove(5);
		}
		ShareGridAdapter adapter = new ShareGridAdapter(this,
				activity.getActivity(), shareItems);
		gridView.setAdapter(adapter);
	}

	/**
	 * Back plays the slide-out instead of closing at once; DismissAnimationListener cancels the
	 * dialog when the animation ends.
	 */
	@Override
	public void onBackPressed() {
		Animation animation = AnimationUtils.loadAnimation(
				activity.getActivity(), R.anim.out_from_bottom);
		animation.setAnimationListener(new DismissAnimationListener(this));
		shareContentLayout.startAnimation(animation);
	}

	@Override
	public void onClick(View v) {
		// Only the cancel text and the outer layout close the sheet; any other view id is ignored.
		if (v.getId() == R.id.share_cancel || v.getId() == R.id.share_layout) {
			Animation animation = AnimationUtils.loadAnimation(
					activity.getActivity(), R.anim.out_from_bottom);
			animation.setAnimationListener(new CancelAnimationListener(this));
			shareContentLayout.startAnimation(animation);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.dialog_share_grid);
		shareLayout = (LinearLayout) findViewById(R.id.share_layout);
		shareContentLayout = (LinearLayout) findViewById(R.id.share_layout_content);
		cancelView = (TextView) findViewById(R.id.share_cancel);
		gridView = (GridView) findViewById(R.id.share_gridview);
		shareContentLayout.setVisibility(View.GONE);
		shareLayout.setOnClickListener(this);
		cancelView.setOnClickListener(this);
		gridView.setOnItemClickListener(this);
		// Runs last because it needs the gridView bound above.
		setupGrid();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Grid position maps straight to a channel, so the order of shareItems must not shift.
		ShareChannel shareChannel = ShareChannel.fromIndex(position);
		switch (shareChannel) {
		// Follow cell: calls the callback if one is set, then closes the dialog below like every
		// other tap.
		case 关注:
			if (followCallback != null) {
				followCallback.onFollow();
			}
			break;
		default:
			try {
				// A failed share is reported through ErrorHandler with 调用分享失败, and the dialog
				// still closes below.
				ShareHelper.share(activity, ShareChannel.fromIndex(position),
						data, shareListener);
				cancel();
			} catch (Exception e) {
				ErrorHandler.getMessage(e, "调用分享失败");
			}
		}
		// Both branches reach this line, so any item tap closes the dialog without the slide-out
		// animation.
		this.cancel();
	}

	@Override
	public void show() {
		// super.show runs onCreate on the first show, so shareContentLayout is bound before the
		// animation starts below.
		super.show();
		Animation animation = AnimationUtils.loadAnimation(
				activity.getActivity(), R.anim.in_from_bottom);
		animation.setAnimationListener(new ShowAnimationListener(this));
		shareContentLayout.startAnimation(animation);
	}

}
