/*
 * Callback for a tapped TitleSelector title; returning false leaves that title unselected.
 */
package com.gz.gynews.ui;

public interface ItemSelectListener extends SelectListenerBase {

    boolean onTitleSelected(TitleSelector titleSelector, String title,
                            int position);

}
