/*
 * Switches which single child of a frame layout is visible, so that content, loading and no-data
 * views replace one another.
 */
package com.zalvatia.helper;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.zalvatia.activity.contract.ActivityView;
import com.zalvatia.view.proxy.ProxyView;

/**
 * Shows one view at a time in a frame of the page: the content, the loading view or the no-data view.
 */
public class ContentFrameHelper {

	private final ViewGroup frame;

	public ContentFrameHelper(ActivityView host, int frameId) {
		// The generic findView casts to ViewGroup, so frameId must name a ViewGroup or this throws
		// ClassCastException.
		frame = host.findView(frameId);
	}

	/**
	 * Shows view alone: the child of the frame that holds it becomes visible and every other child
	 * is hidden. A view not yet in any layout is added to the frame.
	 */
	public void show(View view) {
		// A ProxyView is shown through the view its getView() returns. A null view shows nothing
		// and leaves the frame unchanged.
		View shown = view instanceof ProxyView ? ((ProxyView) view).getView() : view;
		if (shown == null) {
			return;
		}
		// Only a view with no parent is added. A view already inside a layout, in the frame or
		// elsewhere, is left where it is.
		if (shown.getParent() == null) {
			frame.addView(shown, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
		}
		View branch = shown;
		ViewParent parent = branch.getParent();
		// Climbs to the frame's direct child that contains the view. If content sits inside a
		// LinearLayout child of the frame, that LinearLayout is the one kept visible.
		while (parent != frame && parent instanceof View) {
			branch = (View) parent;
			parent = branch.getParent();
		}
		for (int n = 0; n < frame.getChildCount(); n++) {
			View child = frame.getChildAt(n);
			child.setVisibility(child == branch ? View.VISIBLE : View.GONE);
		}
		// Needed because the view itself may have been GONE inside a visible branch.
		shown.setVisibility(View.VISIBLE);
	}
}
