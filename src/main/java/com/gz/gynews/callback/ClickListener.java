package com.gz.gynews.callback;

import android.view.View;

public interface ClickListener {

    /**
     * Named onClick2, so it is not the onClick of View.OnClickListener.
     */
    public void onClick2(View view);
}
