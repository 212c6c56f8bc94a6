/*
 * Shows the pictures of one news item as a swipeable album by filling in the hooks of
 * AlbumActivity. onCreate stores the News extra and turns its id into the album UUID, then hands
 * setup to the superclass, which calls loadPhotos with that UUID and finds its views through the
 * get*View hooks. Tapping a photo slides the title and bottom bars in or out. FavoriteStateTask
 * fetches the favorite state and FavoriteToggleTask flips it, each given this activity as its
 * FavoriteView.
 */
package com.gz.gynews.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvatia.activity.album.AlbumActivity;
import com.zalvatia.activity.contract.ActivityView;
import com.zalvatia.bean.Page;
import com.zalvatia.intent.ActivityIntent;
import com.zalvatia.model.Photo;
import com.gz.gynews.R;
import com.gz.gynews.api.NewsApi;
import com.gz.gynews.api.ServiceFactory;
import com.gz.gynews.application.MyApplication;
import com.gz.gynews.callback.FavoriteView;
import com.gz.gynews.model.News;
import com.gz.gynews.model.NewsInfo;
import com.gz.gynews.model.PictureNewsInfo;
import com.gz.gynews.model.User;
import com.gz.gynews.task.FavoriteStateTask;
import com.gz.gynews.task.FavoriteToggleTask;
import com.gz.gynews.util.StatusBarUtil;
import com.gz.gynews.view.ShareDialog;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;

/**
 * Album screen for one picture news item. onCreate checks the news, derives the album id from it
 * and puts the extras before the superclass setup runs.
 */
public class NewsImagesActivity extends AlbumActivity implements View.OnClickListener,
		FavoriteView {

	private ImageView goBackButton;
	private ImageView favoriteButton;
	private ImageView followButton;
	private ImageView shareButton;

	private TextView tipText;
	private ShareDialog shareDialog;

	RelativeLayout titleLayout;
	LinearLayout bottomLayout;

	/**
	 * Read by onPhotoClick: barShown chooses whether the bars slide in or out, and while barLocked
	 * is true a tap starts no animation.
	 */
	Boolean barShown = false;
	Boolean barLocked = false;

	/**
	 * Set from the EXTRA_DATA extra at the start of onCreate. loadPhotos, the favorite tasks and
	 * the share dialog all read it, so none of them may run before onCreate has stored it.
	 */
	private News news;

	private RelativeLayout titleBar;

	@Override
	protected TextView getNameView(ActivityView view) {
		return (TextView) view.findView(R.id.news_images_details_name);
	}

	/**
	 * Requests the news detail for the album id, sending the logged-in user's id and token, or two
	 * empty strings when nobody is logged in. Each returned picture becomes a Photo with the news
	 * title, the picture URL and its description. A null picture list gives an empty list instead
	 * of an exception.
	 */
	@Override
	public List<Photo> loadPhotos(UUID albumId, Page page) throws IllegalAccessException,
			InstantiationException, InvocationTargetException, JSONException {
		NewsApi newsApi = ServiceFactory.getNewsApi();
		NewsInfo data = null;
		User user = MyApplication.getInstance().getLoginUser();
		if (user != null) {
			data = newsApi.getNewsInfo(albumId.toString(), user.userId,
					user.token);
		} else {
			data = newsApi.getNewsInfo(albumId.toString(), "", "");
		}
		List<Photo> photos = new ArrayList<>();
		if (data.pictures != null){
			for (PictureNewsInfo pic : data.pictures) {
				photos.add(new Photo(news.nTitle, pic.pnPicUrl, pic.pnDescription));
			}
		}
		return photos;
	}

	/**
	 * Both animations of a pair start together, but only the top one has a listener, so the
	 * listener's work happens when the title bar animation ends.
	 */
	@Override
	protected void onPhotoClick(int position, final Photo photo) {
		if (barShown && !barLocked) {
			final Animation animationIn = AnimationUtils.loadAnimation(getActivity(),
					R.anim.in_from_top);
			final Animation animationInBottom = AnimationUtils.loadAnimation(
					getActivity(), R.anim.in_from_bottom);
			animationIn.setAnimationListener(new ImagesFadeInListener(this));
			titleLayout.startAnimation(animationIn);
			bottomLayout.startAnimation(animationInBottom);
		} else if (!barShown && !barLocked) {
			final Animation animationOut = AnimationUtils.loadAnimation(getActivity(),
					R.anim.out_from_top);
			final Animation animationOutBottom = AnimationUtils
					.loadAnimation(getActivity(), R.anim.out_from_bottom);
			animationOut.setAnimationListener(new ImagesFadeOutListener(this));
			titleLayout.startAnimation(animationOut);
			bottomLayout.startAnimation(animationOutBottom);
		}
	}

	@Override
	protected void onCreate(Bundle saveInstance, ActivityIntent intent)
			throws Exception {

		news = intent.get("EXTRA_DATA",News.class);

		// When the extra is missing, its type is not "2", or it has no home pictures, onCreate
		// throws before super.onCreate, so no album setup happens.
		if (news == null || !"2".equals(news.nType) || news.homePictures == null
				|| news.homePictures.size() == 0)
			throw new Exception("数据内容出现错误！");

		// An id that already has dashes is parsed as it is. Otherwise dashes go in at 8, 13, 18
		// and 23, and each index counts the dashes added before it, so
		// 0123456789abcdef0123456789abcdef becomes 01234567-89ab-cdef-0123-456789abcdef. An id
		// shorter than 23 characters makes insert throw, and a malformed result makes
		// UUID.fromString throw.
		if (news.newsId.contains("-")) {
			intent.put("EXTRA_ALBUMID", UUID.fromString(news.newsId));
		} else {
			// 补全 UUID 的分隔符
			StringBuffer dashedId = new StringBuffer(news.newsId);
			dashedId.insert(8, "-");
			dashedId.insert(13, "-");
			dashedId.insert(18, "-");
			dashedId.insert(23, "-");

			intent.put("EXTRA_ALBUMID", UUID.fromString(dashedId.toString()));
		}
		// These extras are put before super.onCreate, which receives this same intent.
		intent.put("EXTRA_NAME", news.nTitle);
		intent.put("EXTRA_DESCRIBE", "");

		super.onCreate(saveInstance, intent);

		// On KitKat and later the status bar height is added to the title bar's top padding. It is
		// added to the bar's height only when that height is a fixed positive size, because
		// wrap_content and match_parent are negative constants. For example, a 144 px bar under a
		// 72 px status bar becomes 216 px tall.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
			titleBar = (RelativeLayout) findViewById(R.id.news_images_details_title);
			int pLeft = titleBar.getPaddingLeft();
			int pTop = titleBar.getPaddingTop();
			int pRight = titleBar.getPaddingRight();
			int pBottom = titleBar.getPaddingBottom();

			int statusHeight = StatusBarUtil.getStatusBarHeight(titleBar.getContext());
			titleBar.setPadding(pLeft, pTop + statusHeight, pRight, pBottom);

			ViewGroup.LayoutParams layoutParams = titleBar.getLayoutParams();
			if (layoutParams.height > 0)
				layoutParams.height += statusHeight;

			titleBar.setLayoutParams(layoutParams);
		}
		//初始化界面元素
		goBackButton = (ImageView) findView(R.id.news_images_details_goback);
		favoriteButton = (ImageView) findView(R.id.news_images_details_favorite);
		followButton = (ImageView) findView(R.id.news_images_details_follow);
		shareButton = (ImageView) findView(R.id.news_images_details_share);
		tipText = (TextView) findView(R.id.news_images_details_tip);
		titleLayout = (RelativeLayout) findView(R.id.news_images_details_title);
		bottomLayout = (LinearLayout) findView(R.id.news_images_details_bottom);

		// getDescribeView returns this same tip view, so long photo descriptions can scroll inside
		// it.
		tipText.setMovementMethod(ScrollingMovementMethod.getInstance());

		//初始化界面元素监听器
		goBackButton.setOnClickListener(this);
		favoriteButton.setOnClickListener(this);
		// followButton also gets this listener, but onClick has no case for it, so its taps reach
		// the default branch and do nothing.
		followButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);

		//收藏
		postTask(new FavoriteStateTask(this, news, this));
	}

	@Override
	protected TextView getSizeView(ActivityView view) {
		return (TextView) view.findView(R.id.news_images_details_size);
	}

	@Override
	protected TextView getDescribeView(ActivityView view) {
		// The superclass gets the tip view as its description view, the same view that onCreate
		// makes scrollable.
		return (TextView) view.findView(R.id.news_images_details_tip);
	}

	@Override
	protected ViewPager getViewPager(ActivityView view) {
		return (ViewPager) view.findView(R.id.news_images_details_pager);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_news_images_details;
	}

	@Override
	public void showUnfavorited() {
		favoriteButton.setImageResource(R.drawable.icon_unfavorited);
	}

	@Override
	public void onClick(View v) {
		// A favorite tap posts a toggle task that gets this activity as the FavoriteView to
		// update. Each share tap builds a new dialog for the current news.
		switch (v.getId()){
			case R.id.news_images_details_goback:
				onBackPressed();
				break;
			case R.id.news_images_details_favorite:
				postTask(new FavoriteToggleTask(this, news, this));
				break;
			case R.id.news_images_details_share:
				shareDialog = new ShareDialog(NewsImagesActivity.this, news);
				shareDialog.show();
				break;
			default:
				break;
		}
	}

	@Override
	public void showFavorited() {
		favoriteButton.setImageResource(R.drawable.icon_favorited);
	}

	@Override
	public void showLoggedOut() {
		favoriteButton.setVisibility(View.VISIBLE);
	}

	@Override
	public void showLoggedIn() {
		favoriteButton.setVisibility(View.GONE);
	}

}
