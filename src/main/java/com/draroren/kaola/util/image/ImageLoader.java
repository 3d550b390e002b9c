package com.draroren.kaola.util.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import com.draroren.kaola.util.VolleyUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Process-wide picture loader for the NetworkImageViews: a Volley ImageLoader on the shared request
 * queue with a memory cache of maxBytes, and in DISK mode also a file per picture in cacheDir.
 */
public class ImageLoader {

	private static ImageLoader instance;

	private com.android.volley.toolbox.ImageLoader imageLoader;

	public static ImageLoader getInstance() {
		if (instance == null) {
			instance = new ImageLoader();
		}
		return instance;
	}

	public void init(Context context, String cacheDir, int maxBytes, Bitmap.CompressFormat format,
			int quality, ImageCacheMode mode) {
		imageLoader = new com.android.volley.toolbox.ImageLoader(VolleyUtils.getRequestQueue(),
				new Cache(maxBytes, mode == ImageCacheMode.DISK ? new File(cacheDir) : null, format, quality));
	}

	public com.android.volley.toolbox.ImageLoader getImageLoader() {
		return imageLoader;
	}

	private static class Cache implements com.android.volley.toolbox.ImageLoader.ImageCache {
		private final LruCache<String, Bitmap> memory;
		private final File dir;
		private final Bitmap.CompressFormat format;
		private final int quality;

		Cache(int maxBytes, File dir, Bitmap.CompressFormat format, int quality) {
			this.memory = new BitmapLruCache(maxBytes);
			this.dir = dir;
			this.format = format;
			this.quality = quality;
		}

		@Override
		public Bitmap getBitmap(String url) {
			Bitmap bitmap = memory.get(url);
			if (bitmap == null && dir != null) {
				File file = new File(dir, Integer.toHexString(url.hashCode()));
				if (file.exists()) {
					bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
				}
				if (bitmap != null) {
					memory.put(url, bitmap);
				}
			}
			return bitmap;
		}

		@Override
		public void putBitmap(String url, Bitmap bitmap) {
			memory.put(url, bitmap);
			if (dir != null) {
				try (OutputStream out = new FileOutputStream(new File(dir, Integer.toHexString(url.hashCode())))) {
					bitmap.compress(format, quality, out);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	private static class BitmapLruCache extends LruCache<String, Bitmap> {
		BitmapLruCache(int maxBytes) {
			super(maxBytes);
		}

		@Override
		protected int sizeOf(String key, Bitmap bitmap) {
			return bitmap.getByteCount();
		}
	}
}
