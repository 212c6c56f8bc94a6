package com.gz.gynews.ui;

/**
 * 委托类转接适配器
 */
public abstract class DelegatingAdapter<T, TT> implements com.zalvatia.a.b<T> {
    private com.zalvatia.a.b<TT> binder;

    public DelegatingAdapter(com.zalvatia.a.b<TT> binder) {
        this.binder = binder;
    }

    @Override
    public int a() {
        return binder.a();
    }

    protected abstract TT convert(T item);

    @Override
    public void a(com.zalvatia.activity.a.e holder) {
        binder.a(holder);
    }

    /**
     * Each item goes through convert before it reaches the wrapped binder. The other calls pass
     * through unchanged.
     */
    @Override
    public void a(T item, int position) {
        binder.a(convert(item), position);
    }
}
