/*
 * Wraps a page's module root view in a ProxyView: the constructor starts from a placeholder View,
 * then points target at whatever the subclass's findModuleView returns, and hasView() reports
 * whether that lookup found anything.
 */
package com.zalvatia.view;

import android.view.View;

import com.zalvatia.activity.contract.ActivityView;
import com.zalvatia.view.proxy.ProxyView;

/**
 * A view module: a proxy for the root view that findModuleView(ActivityView) finds in its page.
 */
public abstract class ViewModule extends ProxyView {

	public ViewModule(ActivityView view) {
		super(new View(view.getContext()));
		// This runs while the object is still being constructed, so a subclass's own field
		// initialisers have not run yet when findModuleView is called.
		target = findModuleView(view);
	}

	/** Finds the module's root view in the page; null when the page has none. */
	protected abstract View findModuleView(ActivityView view);

	/** Whether the page has the module's view. */
	public boolean hasView() {
		return target != null;
	}

	/** Shows the module. */
	public void show() {
		setVisibility(View.VISIBLE);
	}
}
