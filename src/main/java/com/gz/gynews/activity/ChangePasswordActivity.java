/*
 * Password change screen that takes the old password from the intent under mKey. It shows a tip
 * built from the modify_pwd_tips format string and the logged-in user's name, with the middle of
 * the name masked. A submit tap checks that the trimmed new password has at least six characters
 * and shows a toast if not. Otherwise it posts a ChangePasswordTask carrying the old and new
 * passwords.
 */
package com.gz.gynews.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gz.gynews.R;
import com.gz.gynews.activity.base.PushActivity;
import com.gz.gynews.application.MyApplication;
import com.gz.gynews.model.User;
import com.gz.gynews.ui.SettingTitleBar;

public class ChangePasswordActivity extends PushActivity implements
		View.OnClickListener {

	User currentUser;

	/** 确认 */
	private TextView submitButton = null;

	private TextView tipsView;

	private EditText passwordInput = null;

	/** 标题栏 */
	private SettingTitleBar titleBar = null;

	/** 部分显示 */
	private String maskMiddle(String username, int front, int back) {
		// username must be non-null. Both bounds must be in range and front plus back shorter than
		// the name, or it comes back unchanged: abcdef with 3 and 3 stays abcdef.
		if (front >= username.length() || front < 0
				|| (back >= username.length() || back < 0)
				|| (front + back >= username.length())) {
			return username;
		}
		String retValue = "";
		for (int i = 0; i < username.length() - front - back; i++) {
			retValue += "*";
		}
		// One star per hidden character between the kept ends: 13812345678 with 3 and 3 gives
		// 138*****678.
		retValue = username.substring(0, front) + retValue
				+ username.substring(username.length() - back, username.length());
		return retValue;
	}

	/** 修改密码 */
	private String oldPassword;

	@Override
	protected void onCreate(Bundle bundle, com.zalvatia.intent.ActivityIntent intent)
			throws Exception {
		super.onCreate(bundle, intent);
		setContentView(R.layout.activity_my_change_pwd);

		oldPassword = intent.getStringExtra("mKey");

		titleBar = new SettingTitleBar(this);
		titleBar.setTitle("修改密码");
		tipsView = (TextView) findViewById(R.id.textView2);
		submitButton = (TextView) findViewById(R.id.user_modify_submit);
		passwordInput = (EditText) findViewById(R.id.user_modify_pwd);

		// getLoginUser must return a user here, since its userName is read at once.
		User user = MyApplication.getInstance().getLoginUser();
		String tips = String.format(getResources().getString(
				R.string.modify_pwd_tips), maskMiddle(user.userName, 3, 3));
		tipsView.setText(tips);

		submitButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v == submitButton) {
			String password = passwordInput.getText().toString().trim();
			if (password.length() < 6) {
				showToast("密码长度不小于6位");
				return;
			} else {
				postTask(new ChangePasswordTask(this, oldPassword, password));
			}
		}
	}
}
