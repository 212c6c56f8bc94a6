/*
 * Edits one profile field of the logged-in user, chosen by the integer type that UserInfoActivity
 * passes as EXTRA_DATA. onCreate reads the type and picks the keyboard. onUpdate sets the title
 * and fills the input from the current user. The title bar's save button posts UserInfoAlterTask
 * with the entered text.
 */
package com.gz.gynews.activity;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import com.zalvatia.intent.ActivityIntent;
import com.zalvatia.util.StringUtil;
import com.gz.gynews.R;
import com.gz.gynews.activity.base.PushActivity;
import com.gz.gynews.application.MyApplication;
import com.gz.gynews.model.User;
import com.gz.gynews.ui.SettingTitleBar;

public class UserInfoAlterActivity extends PushActivity implements View.OnClickListener {
	private SettingTitleBar titleBar;
	int editType;
	String editTitle;
	private EditText inputText;
	private View resetButton;

	@Override
	protected void onCreate(Bundle savedInstanceState, ActivityIntent getter) throws Exception {
		super.onCreate(savedInstanceState, getter);
		setContentView(R.layout.activity_userinfoalter);
		// The field's current value 0 is passed as the default. A missing extra therefore leaves
		// editType at 0, which onUpdate treats as a bad parameter and closes the screen.
		editType = getter.get("EXTRA_DATA", editType);
		titleBar = new SettingTitleBar(this);
		titleBar.setSetupText("保存");
		titleBar.setSetupClickListener(this);
		inputText = (EditText) findView(R.id.userinfoalter_username);
		resetButton = findViewById(R.id.userinfoalter_reset);
		resetButton.setOnClickListener(this);
		switch (editType) {
            case 20://mobile
            case 40: {//qq
                // The number class gives mobile and QQ a numeric keyboard.
                inputText.setInputType(InputType.TYPE_CLASS_NUMBER);
            }
            break;
            default:
                break;
        }
	}
	
	@Override
	public void onUpdate() {
		super.onUpdate();
		User user = MyApplication.getInstance().getLoginUser();
		if(user == null){
			// With no logged-in user there is nothing to edit, so the screen closes.
			showToast("未登录");
			finish();
		}else{
			switch (editType) {
	    		case 10: {//email
	    			titleBar.setTitle(editTitle = "邮箱");
	    			inputText.setText(user.userEmail);
	    		} break;
	    		case 20: {//mobile
	    			titleBar.setTitle(editTitle = "手机号");
	    			inputText.setText(user.uTel);
	    		} break;
	    		case 30: {//nicheng
	    			titleBar.setTitle(editTitle = "昵称");
	    			inputText.setText(user.userNickname);
	    		} break;
	    		case 40: {//qq
	    			titleBar.setTitle(editTitle = "QQ号");
	    			inputText.setText(user.uQq);
	    		} break;
	    		default: {
	    			showTip("参数错误");
	    			finish();
	    		} break;
	    	}
		}
	}

	@Override
	public void onClick(View v) {
		if(v == resetButton){
			inputText.setText("");
		}else if(v != null && v.getId() == R.id.titlebar_setting_setup){
			// Saving with empty input only shows a toast, so UserInfoAlterTask is not given an
			// empty string.
			if(StringUtil.isEmpty(inputText.getText().toString())){
				showToast("请输入内容");
			}else{
				postTask(new UserInfoAlterTask(this, inputText.getText().toString()));
			}
		}
	}

}
