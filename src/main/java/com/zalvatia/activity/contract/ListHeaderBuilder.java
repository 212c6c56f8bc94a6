/*
 * Holds one root view; lookups search its subtree, and getHeaderView detaches it for reuse.
 */
package com.zalvatia.activity.contract;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * Looks up views under a root view, and hands the root out to become a list header.
 */
public class ListHeaderBuilder {

	private final View root;

	public ListHeaderBuilder(View root) {
		this.root = root;
	}

	/** The root, taken out of its parent; its layout parameters stay. */
	public View getHeaderView() {
		ViewParent parent = root.getParent();
		// A view can have only one parent; adding it as a header while it is still attached would
		// throw.
		if (parent instanceof ViewGroup) {
			((ViewGroup) parent).removeView(root);
		}
		return root;
	}

	public View findView(int id) {
		return root.findViewById(id);
	}
}
