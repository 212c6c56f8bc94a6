/*
 * Callback for a tapped column tab; its return value decides whether that tab stays selected.
 */
package com.gz.gynews.ui;

public interface ColumnSelectListener extends ColumnListenerBase {

    boolean onColumnSelected(ColumnSelector columnSelector, String title,
                             int position);

}
