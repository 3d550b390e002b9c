/*
 * Decodes one album's art on a background thread, sized to the placeholder's intrinsic dimensions,
 * and hands it to the callback on the UI thread. The callback and context are held through weak
 * references, so a pending task does not keep them alive.
 */
package com.velmevex.cmfb.music.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;

import java.lang.ref.WeakReference;

/**
 * an AsyncTask which decodes the album art in the background,
 * then calls its callback.
 */
public class AlbumArtTask extends AsyncTask<String, Integer, Bitmap> {
    
	private WeakReference<BitmapCallback> callbackRef;
	private WeakReference<Context> contextRef;
    private long albumId;
    private Drawable placeholder;

    public AlbumArtTask(long albumId, BitmapCallback listener, Context context, Drawable placeholder) {
    	this.callbackRef = new WeakReference<BitmapCallback>(listener);
    	this.contextRef = new WeakReference<Context>(context);
        this.albumId = albumId;
        this.placeholder = placeholder;
    }

    protected Bitmap loadBitmap(String... params) {
        Bitmap bm = null;
        // If the context has been collected, the task returns null and nothing is delivered.
        Context context = contextRef.get();
        if (context != null) {
            int width = placeholder.getIntrinsicWidth();
            int height = placeholder.getIntrinsicHeight();
            bm = AlbumArtDecoder.decodeAlbumArt(context, albumId, width, height);
        }
        return bm;
    }

    protected void deliverResult(Bitmap bitmap) {
        super.onPostExecute(bitmap);
        BitmapCallback cb = callbackRef.get();
        // Delivery happens only for a non-null bitmap, a task that was not cancelled, and a
        // callback that is still reachable; otherwise the result is dropped without notice.
        if (bitmap != null) {
	        if (!isCancelled() && cb != null) {
	            cb.onBitmapLoaded(bitmap, albumId);
	        }
        }
    }

	@Override
	protected Bitmap doInBackground(String... params) {
		return loadBitmap(params);
	}
    
    @Override
    protected void onPostExecute(Bitmap result) {
        deliverResult(result);
    }
}
