/*
 * Handles JPush broadcasts, but only an opened notification is acted on. Its extra JSON is read,
 * and for news category "1" with a news id, NewsDetailsActivity is opened with that id.
 */
package com.gz.gynews.application;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.zalvatia.application.AfCrashHandler;
import com.zalvatia.intent.ActivityIntent;
import com.zalvatia.util.StringUtil;
import com.gz.gynews.activity.NewsDetailsActivity;

import org.json.JSONObject;

public class JPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();

        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {

        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {

        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {

        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {

            String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
            if (StringUtil.hasText(extra)) {
                try {
                    JSONObject json = new JSONObject(extra);
                    // getString throws JSONException when either key is missing, and the catch
                    // below reports it as an error instead of crashing the receiver.
                    String newsId = json.getString("newsID");
                    String newsCategory = json.getString("newsCategory");

                    // Other categories, or missing text in either field, open nothing.
                    if (StringUtil.hasText(newsCategory) && StringUtil.hasText(newsId)) {
                        if ("1".equals(newsCategory)) {
                            // 打开新闻详情
                            ActivityIntent activIntent = new ActivityIntent(context, NewsDetailsActivity.class);
                            activIntent.put("EXTRA_DATA", newsId);
                            // Needed because a broadcast receiver's context is not an Activity, so
                            // starting an activity from it requires a new task.
                            activIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(activIntent);
                        }
                    }
                } catch (Throwable te) {
                    AfCrashHandler.error(te, "接收推送異常");
                }
            }
        }
    }
}
