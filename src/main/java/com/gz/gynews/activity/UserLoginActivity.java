/*
 * Logs the user in with a name and password, or through QQ, Sina or WeChat authorization, and
 * links to registration and password reset. A saved name is filled in, and a saved password
 * appears only as a six-asterisk placeholder. login() swaps that placeholder for the stored
 * password and otherwise encrypts what was typed, then posts LoginTask, whose outcome arrives in
 * onLoginFailed or onLoginSucceeded. Social authorization results go to UserLoginAuthListener, and
 * finishLogin ends that path the same way as a password login. The screen closes after a
 * successful login, after a registration result, or on resume when a user is already logged in.
 */
package com.gz.gynews.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvatia.application.AfSettings;
import com.zalvatia.cache.CacheStore;
import com.zalvatia.intent.ActivityIntent;
import com.zalvatia.util.StringUtil;
import com.gz.gynews.R;
import com.gz.gynews.activity.base.PushActivity;
import com.gz.gynews.application.ChannelManager;
import com.gz.gynews.application.MyApplication;
import com.gz.gynews.model.OauthUserSend;
import com.gz.gynews.ui.SettingTitleBar;
import com.gz.gynews.task.LoginListener;
import com.gz.gynews.task.LoginTask;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class UserLoginActivity extends PushActivity implements View.OnClickListener, View.OnLongClickListener, TextView.OnEditorActionListener, LoginListener {

    private SettingTitleBar titleBar;
    private View resetNameButton;

    private View registButton;
    private View submitButton;
    private View forgetButton;

    private ImageView passwordToggle;
    private ImageView qqIcon;
    private ImageView sinaIcon;
    private ImageView weixinIcon;

    private EditText usernameInput;
    private EditText passwordInput;
    /**
     * shareApi is assigned in initShareApi at the end of onCreate. authorize and onActivityResult
     * both use it, so neither can run before onCreate.
     */
    SHARE_MEDIA shareMedia = null;
    UMShareAPI shareApi = null;
    final OauthUserSend oauthUser = new OauthUserSend();

    @Override
    protected void onCreate(Bundle savedInstanceState, ActivityIntent getter) throws Exception {
        super.onCreate(savedInstanceState, getter);
        setContentView(R.layout.activity_userlogin_new);

        usernameInput = (EditText) findView(R.id.userlogin_username);
        passwordInput = (EditText) findView(R.id.userlogin_password);
        submitButton = findViewById(R.id.userlogin_submit);
        resetNameButton = findViewById(R.id.userlogin_reset_name);
        forgetButton = findViewById(R.id.userlogin_item_forget);
        registButton = findViewById(R.id.userlogin_regist);
        passwordToggle = (ImageView) findView(R.id.imageView4);
        qqIcon = (ImageView) findView(R.id.imageView1);
        sinaIcon = (ImageView) findView(R.id.imageView2);
        weixinIcon = (ImageView) findView(R.id.imageView3);

        resetNameButton.setOnClickListener(this);
        forgetButton.setOnClickListener(this);
        registButton.setOnClickListener(this);
        passwordToggle.setOnClickListener(this);
        qqIcon.setOnClickListener(this);
        sinaIcon.setOnClickListener(this);
        weixinIcon.setOnClickListener(this);
        titleBar = new SettingTitleBar(UserLoginActivity.this);
        titleBar.setTitle("登录");
        AfSettings settings = AfSettings.getInstance();
        usernameInput.setText(settings.getUserName());
        // The stored password itself is never put in the field. A fixed placeholder shows that one
        // exists, and login() recognises it.
        if (!StringUtil.isEmpty(settings.getPassword())) {
            passwordInput.setText("******");
        }
        // IME_ACTION_GO is labelled "登录", and onEditorAction checks for the same action.
        passwordInput.setImeOptions(EditorInfo.IME_ACTION_GO);
        passwordInput.setImeActionLabel("登录", EditorInfo.IME_ACTION_GO);
        passwordInput.setOnEditorActionListener(this);
        submitButton.setOnClickListener(this);
        submitButton.setOnLongClickListener(this);
        initShareApi();
    }

    private void initShareApi() {
        shareApi = UMShareAPI.get(UserLoginActivity.this);
    }

    @Override
    protected void onActivityResult(ActivityIntent getter, int req, int res) {
        super.onActivityResult(getter, req, res);
        // 100 is the registration request code. The new user's name and
        // encoded password come back from the registration and are saved, so onCreate fills them
        // in next time.
        if (res == RESULT_OK && req == 100) {
            AfSettings settings = AfSettings.getInstance();
            settings.setUserName(getter.get("userName", ""));
            settings.setPassword(getter.get("userPwd", ""));
            setResult(RESULT_OK);
            finish();
        }
        // Every result, including one already handled above, is passed on to the share SDK so that
        // its authorization flow can complete.
        shareApi.onActivityResult(req, res, getter);

    }

    @Override
    public void onLoginFailed(final LoginTask task) {
        // The task supplies its own error text, and 登录失败 is used when it has none.
        hideProgressDialog();
        showToast(task.getErrorMessage("登录失败"));
    }

    @Override
    public void onLoginSucceeded(LoginTask task) {
        hideProgressDialog();
        CacheStore store = CacheStore.getInstance();
        // Both flags are stored as true on every successful login, and the column list is reloaded
        // before the screen closes.
        store.put("CACHE_BL_AUTOLOGIN", true);
        store.put("CACHE_BL_REMEMBER", true);
        ChannelManager.reloadColumns();
        hideProgressDialog();
        finish();
    }

    /**
     * End of a social login: the same steps as a password login.
     */
    void finishLogin() {
        // onLoginSucceeded never reads its task argument, so passing null is enough.
        onLoginSucceeded(null);
    }

    private void login() {
        String name = usernameInput.getText().toString();
        String password = passwordInput.getText().toString();
        if (name.length() == 0) {
            Toast.makeText(this, "账户不能为空！", Toast.LENGTH_LONG).show();
        } else if (password.length() == 0) {
            Toast.makeText(this, "密码不能为空！", Toast.LENGTH_LONG).show();
        } else {
            // The placeholder means the field still holds the saved password, which is reused
            // exactly as stored. Any other text is encrypted first. Typing six asterisks by hand
            // therefore also selects the saved password.
            if ("******".equals(password)) {
                password = AfSettings.getInstance().getPassword();
            } else {
                password = MyApplication.getInstance().encrypt(password);
            }
            // The posted task is handed to the progress dialog, and either login callback hides
            // the dialog again.
            showProgressDialog("正在登录...", postTask(new LoginTask(UserLoginActivity.this, name, password)));
        }
    }

    UMAuthListener platformInfoListener = new UserLoginPlatformInfoListener(this);

    /**
     * Results go to oauthListener (UserLoginAuthListener), not to platformInfoListener.
     */
    private void authorize(SHARE_MEDIA media) {
        shareApi.doOauthVerify(this, media, oauthListener);
    }

    private UMAuthListener oauthListener = new UserLoginAuthListener(this);

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Each social icon starts authorization for its platform. An exception is only
            // printed, and the screen stays as it was.
            case R.id.imageView1: {//qq登录
                try {
                    authorize(SHARE_MEDIA.QQ);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            break;
            case R.id.imageView2: {//新浪
                try {
                    authorize(SHARE_MEDIA.SINA);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;
            case R.id.imageView3: {//微信
                try {
                    authorize(SHARE_MEDIA.WEIXIN);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;
            case R.id.imageView4: {
                // Text with the password variation is masked and plain text is not. Each
                // tap switches between them.
                if (passwordInput.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
                    passwordInput.setInputType(InputType.TYPE_CLASS_TEXT);

                } else {
                    passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
            }
            break;
            //忘记密码
            case R.id.userlogin_item_forget: {
                Intent intent = new Intent();
                intent.setClass(UserLoginActivity.this, UserRegisterActivity.class);
                // The register screen doubles as password reset, marked by the reset extra, and is
                // started without waiting for a result.
                intent.putExtra("reset", true);
                startActivity(intent);
            }
            break;
            case R.id.userlogin_reset_name:
                usernameInput.setText("");
                break;
            case R.id.userlogin_regist:
                startActivityForResult(UserRegisterActivity.class, 100);
                break;
            case R.id.userlogin_submit:
                login();
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        // Only the GO action from the password field is handled. The keyboard is hidden and the
        // submit click path runs, so the same empty-field checks apply.
        if ((v == passwordInput) && (actionId == EditorInfo.IME_ACTION_GO)) {
            setSoftInputVisible(passwordInput, false);
            onClick(submitButton);
            handled = true;
        }
        return handled;
    }

    @Override
    public boolean onLongClick(View v) {
        if (submitButton == v) {
            // Debug builds only: a long press logs in with a fixed test account whose password is
            // encrypted the same way as a typed one. Returning false leaves the long press
            // unconsumed.
            if (MyApplication.getInstance().isDebug()) {
                String uName = "test";
                String uPass = MyApplication.getInstance().encrypt("123456");
                showProgressDialog("正在登录...", postTask(new LoginTask(UserLoginActivity.this, uName, uPass)));
            }
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so this screen shows a toast and closes whenever a user is
        // already logged in.
        if (MyApplication.getInstance().getLoginUser() != null) {
            showToast("已经登录成功");
            finish();
        }
    }
}
