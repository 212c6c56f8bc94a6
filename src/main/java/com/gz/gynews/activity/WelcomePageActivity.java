/*
 * Shows a splash from the start pages cached under "StartPage" and then opens MainActivity.
 * onCreate posts LoadStartPagesTask, reads the cached list and schedules message 2 or message 1 on
 * WelcomePageHandler. handleStartMessage treats message 2 as "show the second page's image, then
 * send 1" and message 1 as "open MainActivity". A tap sets skipped and opens MainActivity at once,
 * and skipped keeps any queued message from opening it again.
 */
package com.gz.gynews.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.jpush.android.api.JPushInterface;

import com.zalvatia.application.AfCrashHandler;
import com.zalvatia.cache.CacheStore;
import com.zalvatia.image.ImageLoader;
import com.zalvatia.intent.ActivityIntent;
import com.gz.gynews.R;
import com.gz.gynews.activity.base.PushActivity;
import com.gz.gynews.model.StartPage;

import java.util.List;

public class WelcomePageActivity extends PushActivity implements OnClickListener {

    /**
     * Static, so a single store instance is shared by every welcome screen.
     */
    static CacheStore startPageCache = CacheStore.getInstance("StartPage");

    LinearLayout welcomeLayout;
    WelcomePageHandler handler;
    ImageView startImage;
    List<StartPage> startPages;

    /**
     * Set by a tap. Both message cases check it, so a timer that fires after the tap does nothing.
     */
    boolean skipped = false;

    void handleStartMessage(Message msg) {
        switch (msg.what) {
            case 1:
                if (!skipped) {
                    startActivity(new Intent(this, MainActivity.class));
                    finish();
                }
                break;
            case 2:
                if (!skipped) {
                    // A picUrl of "default" means no image to load, so the view is hidden instead.
                    if (!startPages.get(1).getPicUrl().equals("default")) {
                        startImage.setVisibility(View.VISIBLE);
                        ImageLoader.load(startPages.get(1).getPicUrl(), startImage);
                    } else {
                        startImage.setVisibility(View.INVISIBLE);
                    }
                    // Message 2 chains to message 1 after another 2000 ms, so with two or more
                    // pages the splash lasts about four seconds.
                    handler.sendEmptyMessageDelayed(1, 2000);
                }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState, ActivityIntent intent) throws Exception {
        super.onCreate(savedInstanceState, intent);
        setContentView(R.layout.activity_welcome_page);

        welcomeLayout = (LinearLayout) findViewById(R.id.layout_welcome);
        startImage = (ImageView) findViewById(R.id.imageView1);

        startImage.setOnClickListener(this);
        welcomeLayout.setOnClickListener(this);

        handler = new WelcomePageHandler(this);
        postTask(new LoadStartPagesTask());

        startPages = startPageCache.getList("KEY_STARTPAGE", StartPage.class);

        // Example: with one cached page that has a real picUrl, its image loads and message 1
        // opens MainActivity after 2000 ms. With two pages, message 2 first swaps in the second
        // image. With none, message 1 is sent with the same delay.
        if (startPages != null && startPages.size() > 0) {
            if (!startPages.get(0).getPicUrl().equals("default")) {
                ImageLoader.load(startPages.get(0).getPicUrl(), startImage);
                if (startPages.size() > 1) {
                    handler.sendEmptyMessageDelayed(2, 2000);
                } else {
                    handler.sendEmptyMessageDelayed(1, 2000);
                }
            } else {
                if (startPages.size() > 1) {
                    // The first page is "default", so the image view stays hidden until message 2
                    // loads the second page.
                    startImage.setVisibility(View.INVISIBLE);
                    handler.sendEmptyMessageDelayed(2, 2000);
                } else {
                    handler.sendEmptyMessageDelayed(1, 2000);
                }
            }
        } else {
            handler.sendEmptyMessageDelayed(1, 2000);
        }
    }

    @Override
    public void onClick(View v) {
        skipped = true;
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Messages still queued would open MainActivity after the user left the splash.
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }


	@Override
	protected void onPause() {
		super.onPause();
		// Failures in the push SDK are logged as warnings instead of ending the screen.
		try {
			JPushInterface.onPause(this);
		} catch (Throwable e) {
			AfCrashHandler.warn(e, "IndexWelcomeActivity.JPushInterface.onPause");
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			// Same guard as in onPause, so a push SDK error on resume doesn't stop the splash from
			// showing.
			JPushInterface.onResume(this);
		} catch (Throwable e) {
			AfCrashHandler.warn(e, "IndexWelcomeActivity.JPushInterface.onResume");
		}
	}
}
