/*
 * Message dialog with a title, a message and one confirm button. Both constructors inflate
 * dialog_show and bind the views at once, so setTexts can be called before show. Confirm dismisses
 * the dialog, then calls the optional ConfirmListener.
 */
package com.gz.gynews.view;

import android.app.Dialog;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.gz.gynews.R;

/**
 * 自定義Dialog
 * 
 */
public class TipDialog extends Dialog implements View.OnClickListener{
	private TextView titleView;
	private TextView messageView;
	private Button confirmButton;

	/**
	 * Null with the one-argument constructor, in which case confirm only dismisses.
	 */
	ConfirmListener callback;

	public TipDialog(Context context) {
		super(context, R.style.WinDialog);
		this.setContentView(R.layout.dialog_show);
		titleView = (TextView)this.findViewById(R.id.textView1);
		messageView = (TextView)this.findViewById(R.id.textView2);
		confirmButton = (Button)this.findViewById(R.id.button1);
		
		confirmButton.setOnClickListener(this);
	}
	
	public TipDialog(Context context, ConfirmListener callback) {
		super(context, R.style.WinDialog);
		this.setContentView(R.layout.dialog_show);
		titleView = (TextView)this.findViewById(R.id.textView1);
		messageView = (TextView)this.findViewById(R.id.textView2);
		confirmButton = (Button)this.findViewById(R.id.button1);
		
		confirmButton.setOnClickListener(this);
		
		this.callback = callback;
	}
	
	/**
	 * A null argument hides that view instead of setting its text. Nothing here makes a hidden
	 * view visible again, so a reused dialog keeps it hidden.
	 */
	public void setTexts(String title, String message){
		if(title != null){
			titleView.setText(title);
		}else{
			titleView.setVisibility(View.GONE);
		}
		if(message != null){
			messageView.setText(message);
		}else{
			messageView.setVisibility(View.GONE);
		}
	}

	@Override
	public void show() {
		super.show();
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Down events are reported unhandled and skip Dialog's own touch handling; other actions
		// go through it.
		if (event.getAction() == MotionEvent.ACTION_DOWN)
			return false;
		return super.onTouchEvent(event);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button1 :
			// The callback runs after dismiss, so the dialog is already closing when it runs.
			this.dismiss();
			if(callback != null){
				callback.onConfirm();
			}
			break;
		}
	}

}
