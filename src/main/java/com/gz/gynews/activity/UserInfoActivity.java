/*
 * Shows the logged-in user's profile and starts edits of it. Each onUpdate reloads the user from
 * MyApplication and fills the nickname, mobile, email and QQ texts and the portrait, and it
 * finishes the activity when nobody is logged in. Tapping a text row opens UserInfoAlterActivity
 * with a type code. Tapping the portrait opens SelectPhotoActivity for a cropped picture, and the
 * result starts an upload task. The upload library then reports progress and completion back to
 * this activity, which wraps each report in a task posted through MyApplication.
 */
package com.gz.gynews.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvatia.application.AfCrashHandler;
import com.zalvatia.cache.AppPaths;
import com.zalvatia.exception.ErrorHandler;
import com.zalvatia.image.ImageLoader;
import com.zalvatia.intent.ActivityIntent;
import com.gz.gynews.R;
import com.gz.gynews.activity.base.PushActivity;
import com.gz.gynews.application.MyApplication;
import com.gz.gynews.model.QiniuToken;
import com.gz.gynews.model.User;
import com.gz.gynews.ui.SettingTitleBar;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;

import org.json.JSONObject;

public class UserInfoActivity extends PushActivity implements View.OnClickListener, UpCompletionHandler, UpProgressHandler {

    private SettingTitleBar titleBar;

    User user;
    QiniuToken token;
    /** the progress dialog of the avatar upload */
    ProgressDialog uploadDialog;

    private View itemNic;
    private View itemPortrait;
    private View itemEmail;
    private View itemMobile;
    private View itemQq;

    private TextView qqText;
    private TextView nicknameText;
    private TextView emailText;
    private TextView mobileText;

    ImageView portraitImage;

    /**
     * The loaded image goes to UserInfoPortraitListener, which is given this activity.
     */
    final void loadPortrait(String url) {
        ImageLoader.load(url, new UserInfoPortraitListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState, ActivityIntent getter) throws Exception {
        super.onCreate(savedInstanceState, getter);
        setContentView(R.layout.activity_userinfo_new);
        titleBar = new SettingTitleBar(this);
        titleBar.setTitle("个人信息");
        itemNic = findViewById(R.id.userinfo_item_nic);
        itemPortrait = findViewById(R.id.userinfo_item_portrait);
        itemEmail = findViewById(R.id.userinfo_item_email);
        itemMobile = findViewById(R.id.userinfo_item_mobile);
        itemQq = findViewById(R.id.userinfo_item_qq);
        nicknameText = (TextView) findView(R.id.userinfo_item_nic_content);
        emailText = (TextView) findView(R.id.userinfo_item_email_content);
        mobileText = (TextView) findView(R.id.userinfo_item_mobile_content);
        // qqText is bound to the QQ row and shows user.uQq. The nickname row is nicknameText.
        qqText = (TextView) findView(R.id.userinfo_item_qq_content);
        portraitImage = (ImageView) findView(R.id.userinfo_item_portrait_content);

        itemNic.setOnClickListener(this);
        itemPortrait.setOnClickListener(this);
        itemEmail.setOnClickListener(this);
        itemMobile.setOnClickListener(this);
        itemQq.setOnClickListener(this);
    }

    /**
     * 上传头像
     */
    @Override
    protected void onActivityResult(ActivityIntent getter, int requestCode, int resultCode) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 0:
                    // Builds the local file path from the last path segment of the returned Uri.
                    // Data ending in /photos/abc.jpg splits so that the last element is abc.jpg,
                    // and path becomes the cache directory followed by /abc.jpg.
                    String[] segments = getter.getData().toString().split("/");
                    String path = AppPaths.getInstance().getCachePath() + "/" + segments[segments.length - 1];
                    // Any exception from building or posting the upload task is shown as a toast
                    // and logged rather than passed on.
                    try {
                        postTask(new UserInfoUploadAvatarTask(this, path));
                    } catch (Exception e) {
                        showToast(ErrorHandler.getMessage(e, "获取图片失败"));
                        AfCrashHandler.error(e, "IndexMenuFragment.onActivityResult 获取相片失败");
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void complete(String key, ResponseInfo info, JSONObject response) {
        // Upload-finished callback. The response info and key are handed to
        // UserInfoUploadResultTask instead of being handled here.
        MyApplication.post(new UserInfoUploadResultTask(this, info, key));
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
        user = MyApplication.getInstance().getLoginUser();
        if (user != null) {
            nicknameText.setText(user.userNickname);
            mobileText.setText(user.uTel);
            emailText.setText(user.userEmail);
            qqText.setText(user.uQq);
            loadPortrait(user.uProfileImageUrl);
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == itemPortrait) {
            Intent intent = new Intent(this, SelectPhotoActivity.class);
            // Asks the picker for a cropped 350 by 350 image. Request code 0 is the only one
            // onActivityResult reacts to.
            intent.putExtra("crop", true);
            intent.putExtra("zoom", true);
            intent.putExtra("sizeX", 350);
            intent.putExtra("sizeY", 350);
            startActivityForResult(intent, 0);
            // Zero for both resources turns off the transition animation when the picker opens.
            overridePendingTransition(0, 0);
        } else {
            ActivityIntent setter = new ActivityIntent(this, UserInfoAlterActivity.class);
            // Type codes for UserInfoAlterActivity: 10 is email, 20 mobile, 30 nickname and 40 QQ.
            // A click from any other view returns without starting an activity.
            int type = 0;
            if (v == itemEmail) {
                type = 10;
            } else if (v == itemMobile) {
                type = 20;
            } else if (v == itemNic) {
                type = 30;
            } else if (v == itemQq) {
                type = 40;
            } else {
                return;
            }
            setter.put("EXTRA_DATA", Integer.valueOf(type));
            startActivity(setter);
        }
    }

    @Override
    public void progress(String key, double percent) {
        // Progress callback. percent is forwarded inside a UserInfoUploadProgressTask, which is
        // given this activity.
        MyApplication.post(new UserInfoUploadProgressTask(this, percent));
    }

}
