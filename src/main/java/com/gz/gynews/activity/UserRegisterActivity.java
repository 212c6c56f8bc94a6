/*
 * Serves both sign-up and password reset, chosen by the boolean "reset" extra. Reset mode retitles
 * the screen, hides the protocol row and relabels the submit button. Submit checks the trimmed
 * phone number, password and code, plus the agreement box outside reset mode, before posting
 * SubmitRegisterTask; the code link posts SendSmsCodeTask. The screen finishes when the
 * TipDialog's confirm calls onConfirm or when a started activity returns RESULT_OK.
 */
package com.gz.gynews.activity;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvatia.intent.ActivityIntent;
import com.zalvatia.util.text.TextGenerator;
import com.gz.gynews.R;
import com.gz.gynews.activity.base.PushActivity;
import com.gz.gynews.application.MyApplication;
import com.gz.gynews.view.ConfirmListener;
import com.gz.gynews.view.TipDialog;

public class UserRegisterActivity extends PushActivity implements OnClickListener
        , OnLongClickListener, ConfirmListener {

    protected TextView submitView = null;
    protected View usernameResetView = null;
    protected TextView privacyView = null;
    protected EditText usernameEdit = null;
    protected EditText passwordEdit = null;
    protected EditText codeEdit = null;
    private LinearLayout protocolLayout = null;
    private TextView getCodeView = null;
    private ImageView pwdVisibleIcon = null;
    protected CheckBox privacyCheckBox = null;
    protected com.gz.gynews.ui.SettingTitleBar titleBar = null;
    com.gz.gynews.view.TipDialog verifyCodeHelper;

    /**
     * Set once in onCreate from the intent. onClick reads it to skip the agreement check in reset
     * mode.
     */
    boolean resetMode = false;


    @Override
    protected void onCreate(Bundle savedInstanceState, ActivityIntent intent) throws Exception {
        super.onCreate(savedInstanceState, intent);
        setContentView(R.layout.activity_userregister_new);

        // A missing extra gives false, so the screen defaults to sign-up.
        resetMode = intent.getBooleanExtra("reset", false);

        titleBar = new com.gz.gynews.ui.SettingTitleBar(this);
        protocolLayout = (LinearLayout) findViewById(R.id.layout_protocol);
        submitView = (TextView) findViewById(R.id.userregister_submit);
        if (resetMode) {
            titleBar.setTitle("重置密码");
            protocolLayout.setVisibility(View.GONE);
            submitView.setText("保存");
        } else {
            titleBar.setTitle("用户注册");
        }

        usernameResetView = findViewById(R.id.userregister_username_reset);
        usernameEdit = (EditText) findView(R.id.userregister_username);
        codeEdit = (EditText) findView(R.id.userregister_code);
        passwordEdit = (EditText) findView(R.id.userregister_pwd);
        privacyCheckBox = (CheckBox) findView(R.id.userregister_privacy_cb);
        privacyView = (TextView) findView(R.id.userregister_privacy);

        getCodeView = (TextView) findView(R.id.textView4);
        pwdVisibleIcon = (ImageView) findView(R.id.userregister_pwd_visible);

        submitView.setOnClickListener(this);
        usernameResetView.setOnClickListener(this);
        submitView.setOnLongClickListener(this);
        privacyView.setOnClickListener(this);
        getCodeView.setOnClickListener(this);
        pwdVisibleIcon.setOnClickListener(this);

        // The activity is passed both as the context and as the ConfirmListener, so confirming the
        // dialog calls onConfirm, which finishes the screen.
        verifyCodeHelper = new TipDialog(this, this);

    }

    @Override
    protected void onActivityResult(ActivityIntent intent, int requestCode, int resultCode) {
        super.onActivityResult(intent, requestCode, resultCode);
        if (resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    public void onConfirm() {
        finish();
    }

    @Override
    public void onClick(View v) {
        // All three fields are read and trimmed on every click, including clicks on views that use
        // none of them.
        String username = usernameEdit.getText().toString().trim();
        String password = passwordEdit.getText().toString().trim();
        String code = codeEdit.getText().toString().trim();

        switch (v.getId()) {
            case R.id.userregister_username_reset:
                usernameEdit.setText("");
                break;

            case R.id.userregister_submit:
                // The checks run in order and stop at the first failure. Lengths are measured on
                // trimmed text. For example, a 10-digit number fails the first check, and a
                // password of "12345 " with a trailing space counts as 5 characters and fails the
                // second.
                if (username.length() < 11) {
                    usernameEdit.setError("请输入正确手机号码");

                } else if (password.length() < 6) {
                    showToast("密码长度不小于6位");

                } else if (code.length() < 1) {
                    showToast("请输入验证码");

                } else if (!resetMode && !privacyCheckBox.isChecked()) {
                    showLongToast("您还未阅读并接受协议");

                } else {
                    postTask(new SubmitRegisterTask(this, username,
                            password, code));
                }
                break;

            case R.id.textView4:
                Toast.makeText(this, "正在请求获取验证码..", Toast.LENGTH_SHORT).show();
                // The code request sends the username as typed, without the length check that
                // submit applies.
                postTask(new SendSmsCodeTask(this, username));

                break;

            case R.id.userregister_pwd_visible:
                // Only the masked password type switches to plain text. Any other input type,
                // including plain text, switches back to the masked one.
                if (passwordEdit.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {// 切换为可见
                    passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT);
                } else {
                    passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                break;

            case R.id.userregister_privacy:
                // The privacy page address comes from the gynews.privacy system property when it
                // is set, with a built-in default otherwise. It is passed under EXTRA_DATA, the
                // key WebViewActivtiy reads.
                ActivityIntent intent = new ActivityIntent(this, WebViewActivtiy.class);
                intent.put("EXTRA_DATA", System.getProperty("gynews.privacy", "http://news.example:8888/privacy/privacy.html"));
                startActivity(intent);
                break;

            default:
                break;
        }

    }

    @Override
    public boolean onLongClick(View v) {
        // When isDebug is false, the long click is not consumed and normal long-click handling
        // continues. In debug it submits a generated username with a fixed password and code,
        // skipping every check in onClick.
        boolean bConsume = false;
        if (MyApplication.getInstance().isDebug()) {
            postTask(new SubmitRegisterTask(this
                    , TextGenerator.generate()
                    , "123456", "12346"));
            bConsume = true;
        }
        return bConsume;
    }

}
