package com.gz.gynews.ui;

import android.os.Message;

class TitleSelectorTask extends com.zalvatia.m.j {
    final TitleSelector owner;

    TitleSelectorTask(TitleSelector owner) {
        this.owner = owner;
    }

    @Override
    protected boolean a(Message msg) {
        // This reapplies the stored index, including its scroll, after the timer delay.
        owner.selectTab(owner.selectedIndex);
        return false;
    }
}
