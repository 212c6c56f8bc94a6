/*
 * Collects a registration for one event and returns it to the caller. onCreate keeps the launching
 * intent, reads the Play extra, builds the form and creates a TipDialog with this activity as its
 * ConfirmListener. The submit button posts PlayActSignUpTask. onConfirm then writes joinId into
 * the kept intent and finishes with RESULT_OK, which PlayActDetailsActivity reads under request
 * code 2.
 */
package com.gz.gynews.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.zalvatia.intent.ActivityIntent;
import com.gz.gynews.R;
import com.gz.gynews.activity.base.PushActivity;
import com.gz.gynews.model.Play;
import com.gz.gynews.ui.SettingTitleBar;
import com.gz.gynews.view.ConfirmListener;
import com.gz.gynews.view.TipDialog;

public class PlayActJoinActivity  extends PushActivity implements ConfirmListener,View.OnClickListener {
    // 活动对象
    Play play;

    // UI元素
    private SettingTitleBar titleBar = null;
    private Button submitButton;

    EditText nameInput;
    EditText phoneInput;
    EditText remarkInput;

    // 报名提示框
    TipDialog signUpDialog;

    private void initViews() {

        titleBar = new SettingTitleBar(this);
        titleBar.setTitle("报名信息");

        submitButton = (Button) findViewById(R.id.button1);
        submitButton.setOnClickListener(this);

        nameInput = (EditText) findViewById(R.id.editText1);
        phoneInput = (EditText) findViewById(R.id.editText2);
        remarkInput = (EditText) findViewById(R.id.editText3);

    }

    /**
     * Read by onConfirm and sent back as the joinId extra.
     */
    String joinId;
    Intent resultIntent;

    @Override
    protected void onCreate(Bundle saveInstance, ActivityIntent intent) throws Exception {
        super.onCreate(saveInstance, intent);

        // The launching intent is reused as the result, so the caller gets its own extras back
        // along with joinId.
        resultIntent = intent;
        play = intent.get("EXTRA_DATA",Play.class);

        setContentView(R.layout.activity_join_activity);
        initViews();

        // Passing this activity as the listener makes the dialog's confirm call onConfirm below.
        signUpDialog = new TipDialog(this, this);
    }


    @Override
    public void onConfirm() {

        resultIntent.putExtra("joinId" ,joinId);
        setResult(RESULT_OK,resultIntent);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button1:
                postTask(new PlayActSignUpTask(this));
                break;
            default:
                break;
        }
    }
}
