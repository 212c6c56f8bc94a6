/*
 * Timer task that reapplies ColumnSelector.selectTab with the index stored when the timer fires,
 * so a selectTab call made within the two-second delay wins.
 */
package com.gz.gynews.ui;

import android.os.Message;
import com.zalvatia.task.UiTimerTask;

class ColumnSelectorTask extends UiTimerTask {
    final ColumnSelector owner;

    ColumnSelectorTask(ColumnSelector owner) {
        this.owner = owner;
    }

    @Override
    protected boolean onTimer(Message msg) {
        owner.selectTab(owner.selectedIndex);
        return false;
    }
}
