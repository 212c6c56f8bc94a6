package com.zalvatia.k;

import android.view.View;

import com.zalvatia.activity.contract.ActivityView;
import com.zalvatia.view.proxy.ProxyView;

/**
 * A view module: a proxy for the root view that b(ActivityView) finds in its page.
 */
public abstract class b extends ProxyView {

	public b(ActivityView view) {
		super(new View(view.getContext()));
		target = b(view);
	}

	/** Finds the module's root view in the page; null when the page has none. */
	protected abstract View b(ActivityView view);

	/** Whether the page has the module's view. */
	public boolean c() {
		return target != null;
	}

	/** Shows the module. */
	public void b() {
		setVisibility(View.VISIBLE);
	}
}
