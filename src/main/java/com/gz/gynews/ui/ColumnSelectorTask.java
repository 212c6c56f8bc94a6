package com.gz.gynews.ui;

import android.os.Message;

class ColumnSelectorTask extends com.zalvatia.m.j {
    final ColumnSelector owner;

    ColumnSelectorTask(ColumnSelector owner) {
        this.owner = owner;
    }

    @Override
    protected boolean a(Message msg) {
        // This reapplies the stored index and its scroll once the timer fires.
        owner.selectTab(owner.selectedIndex);
        return false;
    }
}
