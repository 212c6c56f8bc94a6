/*
 * Timer task that reapplies TitleSelector.selectTab with the selectedIndex read when the timer
 * fires.
 */
package com.gz.gynews.ui;

import android.os.Message;
import com.zalvatia.task.UiTimerTask;

class TitleSelectorTask extends UiTimerTask {
    final TitleSelector owner;

    TitleSelectorTask(TitleSelector owner) {
        this.owner = owner;
    }

    @Override
    protected boolean onTimer(Message msg) {
        owner.selectTab(owner.selectedIndex);
        return false;
    }
}
