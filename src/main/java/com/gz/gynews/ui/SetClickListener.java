/*
 * Called by ColumnSelector when its settings button is tapped; the return value is not used.
 */
package com.gz.gynews.ui;

import android.view.View;

public interface SetClickListener extends ColumnListenerBase {

    boolean onSetClick(ColumnSelector columnSelector, View v);

}
