package com.velmevex.cmfb.music.a;

import android.graphics.Bitmap;

/**
 * an interface for the album artwork loading callbacks. 
 */
public interface BitmapCallback {
    
	/**
	 * Runs on the main thread when called from AlbumArtTask.onPostExecute. The bitmap is never
	 * null there.
	 */
	public void onBitmapLoaded(Bitmap bitmap, long albumId);
}
