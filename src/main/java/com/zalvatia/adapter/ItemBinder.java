/*
 * Row holder for AfListAdapter: layout to inflate, one attach per view, one bind per display.
 */
package com.zalvatia.adapter;

import com.zalvatia.activity.contract.ListHeaderBuilder;

public interface ItemBinder<T> {
    public int getLayoutId();
    public void attachHolder(ListHeaderBuilder header);
    public void bind(T info,int position);
}
