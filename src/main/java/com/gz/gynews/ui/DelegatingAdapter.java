/*
 * Adapts an ItemBinder for TT so it can bind items of type T. The layout id and the holder pass
 * straight to the wrapped binder, and bind runs convert on the item once per bind call before
 * delegating.
 */
package com.gz.gynews.ui;

/**
 * 委托类转接适配器
 */
public abstract class DelegatingAdapter<T, TT> implements com.zalvatia.adapter.ItemBinder<T> {
    private com.zalvatia.adapter.ItemBinder<TT> binder;

    public DelegatingAdapter(com.zalvatia.adapter.ItemBinder<TT> binder) {
        this.binder = binder;
    }

    @Override
    public int getLayoutId() {
        return binder.getLayoutId();
    }

    protected abstract TT convert(T item);

    @Override
    public void attachHolder(com.zalvatia.activity.contract.ListHeaderBuilder holder) {
        binder.attachHolder(holder);
    }

    @Override
    public void bind(T item, int position) {
        binder.bind(convert(item), position);
    }
}
