package com.dorsadex.core.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.dorsadex.core.thread.DelayUtil;
import com.dorsadex.core.util.Logger;

import java.io.InputStream;
import java.util.Map;
import java.util.WeakHashMap;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Shows a picture in an ImageView: an http(s) URL (downloaded), "file:///android_asset/..." (from
 * the app's assets) or a local file path. Reading and decoding run off the main thread; the
 * placeholder, if given, shows until then and stays when the picture can't be read. A view that has
 * been given another picture meanwhile (a recycled list row) is left alone.
 */
public final class ImageLoader {
	private static final String ASSET_PREFIX = "file:///android_asset/";
	private static final String FILE_PREFIX = "file://";
	private static final OkHttpClient client = new OkHttpClient();
	/**
	 * The picture each view was last asked to show (main thread only).
	 */
	private static final Map<ImageView, String> requested = new WeakHashMap<>();

	private ImageLoader() {
	}

	public static void load(ImageView view, String url) {
		load(view, url, 0);
	}

	public static void load(ImageView view, String url, @DrawableRes int placeholder) {
		if (view == null) {
			return;
		}
		requested.put(view, url);
		if (placeholder != 0) {
			view.setImageResource(placeholder);
		}
		if (TextUtils.isEmpty(url)) {
			return;
		}
		DelayUtil.executor.submit(() -> {
			Bitmap bitmap = read(view, url);
			if (bitmap != null) {
				DelayUtil.post(() -> {
					if (url.equals(requested.get(view))) {
						view.setImageBitmap(bitmap);
					}
				});
			}
		});
	}

	public static void display(ImageView view, String path) {
		load(view, path);
	}

	public static void loadFile(ImageView view, String path) {
		load(view, path);
	}

	private static Bitmap read(ImageView view, String url) {
		try {
			if (url.startsWith(ASSET_PREFIX)) {
				try (InputStream in = view.getContext().getAssets().open(url.substring(ASSET_PREFIX.length()))) {
					return BitmapFactory.decodeStream(in);
				}
			}
			if (url.startsWith("http://") || url.startsWith("https://")) {
				try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
					ResponseBody body = response.body();
					if (!response.isSuccessful() || body == null) {
						return null;
					}
					return BitmapFactory.decodeStream(body.byteStream());
				}
			}
			String path = url.startsWith(FILE_PREFIX) ? url.substring(FILE_PREFIX.length()) : url;
			return BitmapFactory.decodeFile(path);
		} catch (Exception e) {
			Logger.error("ImageLoader", e);
			return null;
		}
	}
}
