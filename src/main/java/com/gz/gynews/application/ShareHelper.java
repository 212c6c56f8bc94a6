/*
 * Shares a news item, a special topic or the app itself to a social platform through the Umeng
 * share SDK. Both share overloads reload the platform list, build a ShareContent from the model's
 * runtime type and dispatch on ShareChannel to shareToPlatform. shareToPlatform wraps the content
 * in a UMWeb page and launches a ShareAction. When the caller passes no listener, ShareListener
 * reports the outcome as toasts.
 */
package com.gz.gynews.application;

import android.app.Activity;
import android.util.Log;

import com.gz.gynews.R;
import com.gz.gynews.model.News;
import com.gz.gynews.model.SpecialTopics;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;

import java.util.ArrayList;
import java.util.List;

public class ShareHelper {
	/**
	 * A news id is appended to this prefix to form both the shared link and part of the
	 * description.
	 */
	private static String shareUrlPrefix = "http://api.example:80/wxt/newsWeb/getShareNews/";

	public static ArrayList<SnsPlatform> snsPlatforms = new ArrayList<SnsPlatform>();

	/**
	 * 构建待分享的内容
	 */
	private static ShareContent buildShareContent(final Activity activity,
			Object model) {
		ShareContent content = new ShareContent();

		// The launcher icon is the default thumbnail; only news images or a topic image replace
		// it.
		content.thumbnail = new UMImage(activity, R.drawable.ic_launcher);

		if (model instanceof News) {
			content.description = "";
			content.description += ((News) model).nTitle;
			// Title and link are concatenated with no separator, so title "A" and newsId 7 give
			// "A" followed directly by the prefix and "7".
			content.description += shareUrlPrefix + ((News) model).newsId;
			content.url = shareUrlPrefix + ((News) model).newsId;
			content.title = ((News) model).nTitle;
			List<String> pics = ((News) model).homePictures;
			// The first home picture takes priority over nHomeImageUrl; if neither exists, the
			// launcher icon stays.
			if (pics != null && pics.size() > 0) {
				content.thumbnail = new UMImage(activity, pics.get(0));
			} else if (((News) model).nHomeImageUrl != null) {
				content.thumbnail = new UMImage(activity,
						((News) model).nHomeImageUrl);
			}

		} else if (model instanceof MyApplication) {

			content.description = MyApplication.getInstance().getPackageInfo().applicationInfo
					.loadLabel(activity.getPackageManager()) + ",贵州省新闻发布平台";
			content.url = "http://topics.example/system/2014/09/25/013818672.shtml";

		} else if (model instanceof SpecialTopics) {
			content.description = "";
			content.description += ((SpecialTopics) model).topicDescription;
			content.description += "http://api.example:80/wxt/newsWeb/getShareSpecialNews/"
					+ ((SpecialTopics) model).topicId;
			// Topic links use a separate share path, built from topicId.
			content.url = "http://api.example:80/wxt/newsWeb/getShareSpecialNews/" + ((SpecialTopics) model).topicId;
			content.title = ((SpecialTopics) model).topicName;

			content.thumbnail = new UMImage(activity,
					((SpecialTopics) model).topicImageUrl);
		}
		// Any other model type leaves title, description and url null, and only the thumbnail is
		// set.
		Log.d("api",content.title +'\n'+content.description+'\n'+content.url+'\n'+content.thumbnail);
		return content;
	}

	private static void loadPlatforms() {
		snsPlatforms.clear();
		for (SHARE_MEDIA media : SHARE_MEDIA.values()) {
			// Names are compared, so every media except GENERIC is added.
			if (!media.toString().equals(SHARE_MEDIA.GENERIC.toString())) {
				snsPlatforms.add(media.toSnsPlatform());
			}
		}
	}

	private static void dispatchShare(final Activity activity,
			ShareChannel channel, ShareContent content, UMShareListener listener) {
		// 关注 and 腾讯微博 fall to default: nothing is shared and the listener is never called.
		switch (channel) {
		case QQ空间:
			shareToPlatform(SHARE_MEDIA.QZONE, activity, content, listener);
			break;
		case QQ好友:
			shareToPlatform(SHARE_MEDIA.QQ, activity, content, listener);
			break;
		case 微信:
			shareToPlatform(SHARE_MEDIA.WEIXIN, activity, content, listener);
			break;
		case 朋友圈:
			shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE, activity, content,
					listener);
			break;
		case 新浪微博:
			shareToPlatform(SHARE_MEDIA.SINA, activity, content, listener);
			break;
		default:
			break;
		}
	}

	/**
	 * 分享
	 */
	public static void share(final Activity activity, ShareChannel channel,
			Object model, UMShareListener shareListener) {
		// model must be non-null; toString would throw before any sharing starts.
		Log.d("api",model.toString());
		loadPlatforms();
		ShareContent content = buildShareContent(activity, model);
		dispatchShare(activity, channel, content, shareListener);
	}

	/**
	 * 分享
	 */
	public static void share(com.zalvatia.activity.contract.ActivityRouter router, ShareChannel channel,
			Object model, UMShareListener shareListener) {
		// Same steps as the Activity overload, using the activity obtained from the router.
		final Activity activity = router.getActivity();
		Log.d("api",model.toString());
		loadPlatforms();
		ShareContent content = buildShareContent(activity, model);
		dispatchShare(activity, channel, content, shareListener);
	}

	/**
	 * 分享新闻至指定平台
	 */
	private static void shareToPlatform(SHARE_MEDIA media,
			final Activity activity, ShareContent content,
			UMShareListener shareListener) {
		// A null listener is replaced with ShareListener, which toasts on the sharing activity.
		if (shareListener == null) {
			shareListener = new ShareListener(activity);
		}
		// 网页媒体内容
		UMWeb web = new UMWeb(content.url);
		web.setTitle(content.title);
		web.setDescription(content.description);
		if (content.thumbnail != null) {
			web.setThumb(content.thumbnail);
		} else {
			web.setThumb(new UMImage(activity, R.drawable.ic_launcher));
		}
		// The SDK is handed the web page, the target platform and the callback, then sharing
		// starts.
		new ShareAction(activity).withMedia(web).setPlatform(media)
				.setCallback(shareListener).share();
	}
}
