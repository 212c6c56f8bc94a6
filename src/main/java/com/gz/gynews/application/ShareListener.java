/*
 * Default Umeng share callback that ShareHelper uses when the caller passes none. It shows a toast
 * for cancel, failure and success against the activity given at construction.
 */
package com.gz.gynews.application;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

final class ShareListener implements UMShareListener {
	final Activity activity;

	ShareListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(SHARE_MEDIA media) {
		Toast.makeText(activity, media + " 分享取消了", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onError(SHARE_MEDIA media, Throwable error) {
		Toast.makeText(activity, media + " 分享失败啦", Toast.LENGTH_SHORT).show();
		// The error is logged only when it is non-null; the toast is shown in either case.
		if(error!=null) Log.d("throw", "throw:" + error.getMessage());
	}

	@Override
	public void onResult(SHARE_MEDIA media) {
		Log.d("plat", "platform" + media);
		// WEIXIN_FAVORITE is matched by enum name and gets a "saved" toast instead of a "shared"
		// one.
		if(media.name().equals("WEIXIN_FAVORITE")){
			Toast.makeText(activity, media + "收藏成功啦", Toast.LENGTH_SHORT)
			.show();		
		}else{
			Toast.makeText(activity, media + " 分享成功啦", Toast.LENGTH_SHORT)
			.show();
		}

	}

	/**
	 * The start of a share is ignored; only its outcome produces a toast.
	 */
	@Override
	public void onStart(SHARE_MEDIA media) {

	}

}
