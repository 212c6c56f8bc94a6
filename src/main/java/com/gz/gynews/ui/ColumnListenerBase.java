/*
 * Marker type for listeners passed to ColumnSelector, which checks it against its subinterfaces.
 */
package com.gz.gynews.ui;

public interface ColumnListenerBase {

}
