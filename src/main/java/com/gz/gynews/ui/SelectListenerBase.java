/*
 * Marker type for listeners passed to TitleSelector, which checks for ItemSelectListener.
 */
package com.gz.gynews.ui;

public interface SelectListenerBase {

}
