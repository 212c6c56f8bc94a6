package com.gz.gynews.application;

import android.os.Message;

import com.zalvatia.m.i;
import com.zalvatia.n.b.a;
import com.gz.gynews.activity.MainActivity;
import com.gz.gynews.model.Column;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

import org.json.JSONException;

/**
 * Loads the merged column list and passes it to MainActivity.
 */
class ChannelLoadTask extends i {

    private List<Column> columns;

    @Override
    protected void a(Message msg) throws IllegalAccessException, InstantiationException, InvocationTargetException, JSONException {

        columns = ChannelManager.loadColumns();
    }

    @Override
    protected boolean b(Message msg) {

        // Columns go out only when a.a(columns) is false, and only if the application's m() is a
        // MainActivity.
        if (!a.a(columns)) {

            com.zalvatia.activity.a.a core = MyApplication.getInstance().m();
            if (core instanceof MainActivity) {

                ((MainActivity) MainActivity.class.cast(core)).updateColumns(columns);
            }
        }
        return false;
    }
}
