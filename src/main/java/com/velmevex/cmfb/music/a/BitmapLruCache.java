package com.velmevex.cmfb.music.a;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Makes LruCache count bitmaps by bytes instead of by entries, so maxSize is a byte budget: a
 * 100x100 RGB_565 bitmap uses 20000 bytes.
 */
class BitmapLruCache extends LruCache<Long, Bitmap> {
    
	final BitmapCache owner;
    
	BitmapLruCache(BitmapCache owner, int maxSize) {
        super(maxSize);
        this.owner = owner;
    }

    protected int sizeOfBitmap(Long key, Bitmap value) {
        return value.getByteCount();
    }

    @Override
    protected int sizeOf(Long key, Bitmap value) {
        return sizeOfBitmap(key, value);
    }
}
