/*
 * Subclasses supply the layout, the views and the photo source. onCreate wires the pager, then
 * PhotoLoadTask calls loadPhotos in the background and, once the result is back, replaces the
 * photo list and refreshes the pager. The page-change listener and the first load both go through
 * show, which fills the three text views from the photos list.
 */
package com.zalvatia.activity.album;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvatia.activity.BaseActivity;
import com.zalvatia.activity.contract.ActivityView;
import com.zalvatia.bean.Page;
import com.zalvatia.image.ImageLoader;
import com.zalvatia.intent.ActivityIntent;
import com.zalvatia.model.Photo;
import com.zalvatia.task.BaseTask;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;

/**
 * A photo album: the photos of the album EXTRA_ALBUMID, loaded in the background, one a page of a
 * ViewPager, with the name, "n/total" and description of the shown photo. EXTRA_NAME and
 * EXTRA_DESCRIBE are shown until the photos arrive.
 */
public abstract class AlbumActivity extends BaseActivity {

	/**
	 * Read by the adapter for its count and pages; written only in PhotoLoadTask.onPostExecute,
	 * where it is replaced as a whole.
	 */
	private final List<Photo> photos = new ArrayList<Photo>();
	private PagerAdapter adapter;
	private TextView nameView;
	private TextView sizeView;
	private TextView describeView;

	@Override
	protected void onCreate(Bundle savedInstanceState, ActivityIntent intent) throws Exception {
		super.onCreate(savedInstanceState, intent);
		// The layout must be set before the subclass's view getters run, because they receive this
		// screen as the ActivityView to look views up in.
		setContentView(getLayoutId());
		nameView = getNameView(this);
		sizeView = getSizeView(this);
		describeView = getDescribeView(this);
		nameView.setText(intent.get("EXTRA_NAME", ""));
		describeView.setText(intent.get("EXTRA_DESCRIBE", ""));
		adapter = new PhotoAdapter();
		ViewPager pager = getViewPager(this);
		pager.setAdapter(adapter);
		pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				show(position);
			}
		});
		postTask(new PhotoLoadTask(intent.get("EXTRA_ALBUMID", UUID.class)));
	}

	private void show(int position) {
		Photo photo = photos.get(position);
		nameView.setText(photo.name);
		// Counts from 1: position 0 of 5 photos shows "1/5".
		sizeView.setText((position + 1) + "/" + photos.size());
		describeView.setText(photo.description);
	}

	/** The album's photos in page; runs in the background. */
	public abstract List<Photo> loadPhotos(UUID albumId, Page page) throws IllegalAccessException,
			InstantiationException, InvocationTargetException, JSONException;

	protected void onPhotoClick(int position, Photo photo) {
	}

	protected abstract int getLayoutId();

	protected abstract ViewPager getViewPager(ActivityView view);

	protected abstract TextView getNameView(ActivityView view);

	protected abstract TextView getSizeView(ActivityView view);

	protected abstract TextView getDescribeView(ActivityView view);

	private class PhotoLoadTask extends BaseTask {
		final UUID albumId;
		List<Photo> loaded;

		PhotoLoadTask(UUID albumId) {
			this.albumId = albumId;
		}

		@Override
		protected void doInBackground(Message msg) throws Exception {
			loaded = loadPhotos(albumId, new Page(0, Integer.MAX_VALUE));
		}

		@Override
		protected boolean onPostExecute(Message msg) {
			// Nothing is touched once isFinished() reports true.
			if (isFinished()) {
				return false;
			}
			if (!isSuccess()) {
				// On failure the earlier photos and texts stay as they were.
				showToast(getErrorMessage("图片加载失败"));
				return false;
			}
			photos.clear();
			photos.addAll(loaded);
			adapter.notifyDataSetChanged();
			// show would call get(0) on an empty list, so an empty album keeps the name and
			// description from the intent.
			if (!photos.isEmpty()) {
				show(0);
			}
			return true;
		}
	}

	private class PhotoAdapter extends PagerAdapter implements View.OnClickListener {

		@Override
		public int getCount() {
			return photos.size();
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ImageView image = new ImageView(container.getContext());
			// The tag carries the position into onClick, since one listener serves all pages.
			image.setTag(position);
			image.setOnClickListener(this);
			ImageLoader.load(photos.get(position).url, image);
			container.addView(image);
			// The page object is the ImageView itself, which is why isViewFromObject compares by
			// identity and destroyItem casts it back to View.
			return image;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object item) {
			container.removeView((View) item);
		}

		@Override
		public boolean isViewFromObject(View view, Object item) {
			return view == item;
		}

		@Override
		public void onClick(View view) {
			int position = (Integer) view.getTag();
			onPhotoClick(position, photos.get(position));
		}
	}
}
