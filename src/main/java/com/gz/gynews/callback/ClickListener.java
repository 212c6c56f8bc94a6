package com.gz.gynews.callback;

import android.view.View;

public interface ClickListener {

    /**
     * Named apart from the onClick of View.OnClickListener, which OrderListFragment implements too.
     */
    public void onActionClick(View view);
}
