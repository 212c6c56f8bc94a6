/*
 * Id lookup with an inferred or a checked type, plus the context.
 */
package com.zalvatia.activity.contract;

import android.content.Context;
import android.view.View;

/**
 * A page whose views can be looked up by id.
 */
public interface ActivityView {

	<T extends View> T findView(int id);

	<T> T findView(int id, Class<T> type);

	Context getContext();
}
