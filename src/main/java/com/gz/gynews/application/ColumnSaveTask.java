/*
 * Background task that sends the user's column list to the column service with the logged-in
 * user's id and token. With no user logged in it sends nothing, and only the local cache already
 * written by ChannelManager.saveUserColumns holds the list.
 */
package com.gz.gynews.application;

import android.os.Message;

import com.gz.gynews.api.ServiceFactory;
import com.gz.gynews.model.Column;
import com.gz.gynews.model.User;
import com.zalvatia.task.BackgroundTask;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

import org.json.JSONException;

class ColumnSaveTask extends BackgroundTask {

    private List<Column> columns;

    public ColumnSaveTask(List<Column> columns) {

        this.columns = columns;
    }

    @Override
    protected void doInBackground(Message msg) throws IllegalAccessException, InstantiationException, InvocationTargetException, JSONException {

        User user = MyApplication.getInstance().getLoginUser();
        if (user != null) {
            ServiceFactory.getColumnService().saveUserColumns(user.userId, user.token, columns);
        }
    }
}
