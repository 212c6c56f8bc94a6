/*
 * Loads images by URL into an ImageView, a listener, or both. It tries an in-memory LruCache
 * first, then a file cache named by the SHA-1 of the URL, then HTTP on a BaseTask worker; the
 * bytes are saved to the file and the decoded bitmap to memory. WANTED records the latest URL
 * asked for each view, so a slow, older load never overwrites a newer one in a reused row. The
 * placeholder drawables live on the single DEFAULTS instance and are shown for an empty URL,
 * during loading and after a failure, unless a placeholder resource is given.
 */
package com.zalvatia.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.util.LruCache;
import android.widget.ImageView;

import com.zalvatia.task.BaseTask;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Loads images from URLs: from memory, else from the file cache, else over HTTP on a worker thread,
 * then shows them on the UI thread.
 */
public class ImageLoader {

	private static final ImageLoader DEFAULTS = new ImageLoader();
	/**
	 * The limit is an eighth of the maximum heap in bytes, since sizeOf counts bitmap bytes. A 256
	 * MiB heap gives a 32 MiB cache.
	 */
	private static final LruCache<String, Bitmap> MEMORY = new LruCache<String, Bitmap>(
			(int) Math.min(Runtime.getRuntime().maxMemory() / 8, Integer.MAX_VALUE)) {
		@Override
		protected int sizeOf(String key, Bitmap value) {
			return value.getByteCount();
		}
	};
	// The URL each ImageView waits for, so a recycled row shows only its latest image.
	private static final Map<ImageView, String> WANTED = new WeakHashMap<ImageView, String>();

	private Drawable empty;
	private Drawable loading;
	private Drawable failed;

	/** The default images. */
	public static ImageLoader getInstance() {
		return DEFAULTS;
	}

	/** Shown when there is no URL. */
	public void setEmptyImage(Drawable drawable) {
		empty = drawable;
	}

	/** Shown while an image loads. */
	public void setLoadingImage(Drawable drawable) {
		loading = drawable;
	}

	/** Shown when an image failed to load. */
	public void setFailedImage(Drawable drawable) {
		failed = drawable;
	}

	public static void load(String url, ImageView view) {
		load(url, view, null, 0, null);
	}

	/** Loads into view in the given shape, showing placeholder while it loads or when it fails. */
	public static void load(String url, ImageView view, ImageShape shape, int placeholder) {
		load(url, view, shape, placeholder, null);
	}

	/** Loads and hands the image to callback. */
	public static void load(String url, ImageLoadListener callback) {
		load(url, null, null, 0, callback);
	}

	private static void load(String url, ImageView view, ImageShape shape, int placeholder, ImageLoadListener callback) {
		if (view != null) {
			// Recorded before any early return, so an empty or cached URL also supersedes a load
			// still running for this view.
			WANTED.put(view, url);
		}
		// An empty URL never reaches the network: the view gets the placeholder or empty drawable
		// and the callback gets onFailed with an IOException.
		if (url == null || url.length() == 0) {
			if (view != null) {
				show(view, placeholder, DEFAULTS.empty);
			}
			if (callback != null) {
				callback.onFailed(view, url, new IOException("no url"));
			}
			return;
		}
		// The key includes the shape, so round and plain copies of one URL are cached separately,
		// as "ROUND:" plus the URL and as the URL alone.
		Bitmap cached = MEMORY.get(key(url, shape));
		if (cached != null) {
			// A memory hit finishes at once, on the caller's thread, before load returns.
			done(url, view, cached, callback);
			return;
		}
		if (view != null) {
			show(view, placeholder, DEFAULTS.loading);
		}
		// Callback-only loads have no context, so Load skips the file cache and always downloads.
		Context context = view != null ? view.getContext() : null;
		new Load(url, view, shape, placeholder, callback, context).execute();
	}

	private static void show(ImageView view, int placeholder, Drawable drawable) {
		// A nonzero placeholder resource takes precedence over the loader's default drawables.
		if (placeholder != 0) {
			view.setImageResource(placeholder);
		} else {
			view.setImageDrawable(drawable);
		}
	}

	private static void done(String url, ImageView view, Bitmap bitmap, ImageLoadListener callback) {
		// The view is set only if this URL is still the latest one asked for it. The callback is
		// called either way.
		if (view != null && url.equals(WANTED.get(view))) {
			view.setImageBitmap(bitmap);
		}
		if (callback != null) {
			callback.onLoaded(view, new BitmapDrawable(bitmap));
		}
	}

	private static String key(String url, ImageShape shape) {
		return shape == null ? url : shape + ":" + url;
	}

	/**
	 * The file name is the 40-character hex SHA-1 of the URL's UTF-8 bytes, in the internal
	 * cache's "images" folder, which AppPaths.clearCache() also empties.
	 */
	private static File cacheFile(Context context, String url) throws Exception {
		MessageDigest digest = MessageDigest.getInstance("SHA-1");
		StringBuilder name = new StringBuilder();
		for (byte b : digest.digest(url.getBytes("UTF-8"))) {
			name.append(String.format("%02x", b));
		}
		File dir = new File(context.getCacheDir(), "images");
		dir.mkdirs();
		return new File(dir, name.toString());
	}

	private static byte[] read(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			// Reads until read() returns -1 (or 0), and the finally block closes the stream even
			// when a read fails.
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
			return out.toByteArray();
		} finally {
			in.close();
		}
	}

	private static Bitmap round(Bitmap source) {
		// The output is a square of the shorter side taken from the top-left, because the shader
		// starts at the origin. A 200×100 source gives a 100×100 circle of its left half, with
		// transparent corners in the ARGB_8888 output.
		int size = Math.min(source.getWidth(), source.getHeight());
		Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
		new Canvas(output).drawCircle(size / 2f, size / 2f, size / 2f, paint);
		return output;
	}

	private static class Load extends BaseTask {
		final String url;
		final ImageView view;
		final ImageShape shape;
		final int placeholder;
		final ImageLoadListener callback;
		final Context context;
		Bitmap bitmap;

		Load(String url, ImageView view, ImageShape shape, int placeholder, ImageLoadListener callback, Context context) {
			this.url = url;
			this.view = view;
			this.shape = shape;
			this.placeholder = placeholder;
			this.callback = callback;
			this.context = context;
		}

		@Override
		protected void doInBackground(Message msg) throws Exception {
			// Runs on a worker thread. The file cache is used only when a view supplied a context.
			File file = context != null ? cacheFile(context, url) : null;
			byte[] data = null;
			if (file != null && file.exists()) {
				data = read(new FileInputStream(file));
			}
			// An empty cache file counts as missing, so the image is downloaded again.
			if (data == null || data.length == 0) {
				HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
				connection.setConnectTimeout(15000);
				connection.setReadTimeout(15000);
				try {
					// Status codes of 400 and above throw. BaseTask records the failure, and
					// onPostExecute reports it.
					if (connection.getResponseCode() >= 400) {
						throw new IOException("HTTP " + connection.getResponseCode() + " " + url);
					}
					data = read(connection.getInputStream());
				} finally {
					connection.disconnect();
				}
				// The raw bytes are saved before decoding, so the next load reads them from disk
				// instead of the network.
				if (file != null) {
					OutputStream out = new FileOutputStream(file);
					try {
						out.write(data);
					} finally {
						out.close();
					}
				}
			}
			Bitmap decoded = BitmapFactory.decodeByteArray(data, 0, data.length);
			// Bytes that are not an image are deleted from the file cache, so a later load
			// downloads again.
			if (decoded == null) {
				if (file != null) {
					file.delete();
				}
				throw new IOException("not an image: " + url);
			}
			bitmap = shape == ImageShape.ROUND ? round(decoded) : decoded;
			// The shaped bitmap is cached under the shaped key, matching the lookup in load.
			MEMORY.put(key(url, shape), bitmap);
		}

		@Override
		protected boolean onPostExecute(Message msg) {
			// On the UI thread. isSuccess() is true only if doInBackground returned without
			// throwing.
			if (isSuccess()) {
				done(url, view, bitmap, callback);
				return true;
			}
			// Like done(), the failure image goes only to a view still waiting for this URL.
			if (view != null && url.equals(WANTED.get(view))) {
				show(view, placeholder, DEFAULTS.failed);
			}
			if (callback != null) {
				callback.onFailed(view, url, failure);
			}
			return false;
		}
	}
}
