/*
 * Holds decoded album art in an LRU cache keyed by album id, exposed through a static instance. It
 * is bounded to 4 MB because BitmapLruCache sizes entries by byte count.
 */
package com.velmevex.cmfb.music.a;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * an LRU cache to store pieces of bitmap artwork.
 */
public final class BitmapCache {
    
	private static BitmapCache instance = new BitmapCache();

	private LruCache<Long, Bitmap> cache;
    private int maxSize = 4 * 1024 * 1024;  // 4MB

    public static final BitmapCache getInstance() {
        return instance;
    }
    
    public BitmapCache() {
        cache = new BitmapLruCache(this, maxSize);
    }
    
    public final Bitmap get(Long key) {
        // LruCache rejects null keys with an exception, so a null key returns null here instead.
        if (key == null) {
            return null;
        }
        Bitmap bitmap = null;
        if (cache != null) {
            bitmap = cache.get(key);
        }
		return bitmap;
    }
    
    public void put(Long key, Bitmap b) {
        if (key != null && b != null) {
            // An existing entry is kept, and a second put for the same album is ignored.
            if (get(key) == null) {
                cache.put(key, b);
            }
        }
    }
    
    public void remove(Long key) {
        if (cache != null) {
            cache.remove(key);
        }
    }
    
}
