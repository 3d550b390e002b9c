/*
 * Serves album art to ImageViews from the shared BitmapCache. On a miss it shows a placeholder,
 * starts one AlbumArtTask per album while a load is pending, and collects every view that asks in
 * the meantime. When the task reports back, the bitmap is cached and set on the waiting views that
 * are still tagged with that album id.
 */
package com.velmevex.cmfb.music.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class AlbumArtLoader implements BitmapCallback {
    
	private static AlbumArtLoader instance = new AlbumArtLoader();
    
	private Map<Long, Set<ImageView>> loadingViews;
    private BitmapCache cache;

    public static final AlbumArtLoader getInstance() {
        return instance;
    }
    
    protected AlbumArtLoader() {
        cache = BitmapCache.getInstance();
        loadingViews = new HashMap<Long, Set<ImageView>>();
    }
    
    private void startLoad(long albumId, ImageView iv, Context context, Drawable placeholder) {
        Set<ImageView> views = loadingViews.get(albumId);
        if (views == null) {
            // Views are held weakly, so a view dropped by its screen can be collected before the
            // decode finishes. Only the first request for an album launches a task.
            views = Collections.newSetFromMap(new WeakHashMap<ImageView,Boolean>());
            loadingViews.put(albumId, views);
            AlbumArtTask task = new AlbumArtTask(albumId, this, context, placeholder);
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
        views.add(iv);
        // The tag records the latest album requested for this view. onBitmapLoaded checks it, so a
        // reused row does not receive stale art.
        iv.setTag(albumId);
        iv.setImageDrawable(placeholder);
    }
    
    public void load(Context context, ImageView view, long albumId, Drawable placeholder) {
        Bitmap bitmap = null;
        synchronized (cache) {
            bitmap = cache.get(albumId);
        }
        if (bitmap != null) {
            // The +1 undoes the decoder's one-pixel width reduction. With a 100-pixel placeholder,
            // a cached bitmap 99 pixels wide is reused, while one 49 pixels wide from a smaller
            // placeholder is evicted and reloaded.
            if (bitmap.getWidth() + 1 >= placeholder.getIntrinsicWidth()) {
                view.setTag(albumId);
                view.setImageBitmap(bitmap);
                return;
            } else {
                cache.remove(albumId);
            }
        }
        startLoad(albumId, view, context, placeholder);
    }
    
    @Override
    public void onBitmapLoaded(Bitmap bitmap, long albumId) {
        if (bitmap != null) {
            Long key = Long.valueOf(albumId);
            synchronized (cache) {
                if (cache.get(key) == null) {
                    cache.put(key, bitmap);
                }
            }
            // The entry is removed before the views are updated, so the next load for this album
            // starts a fresh task. A view since tagged with another album keeps that album's art.
            Set<ImageView> targets = loadingViews.get(albumId);
            if (targets != null) {
                loadingViews.remove(albumId);
                for (ImageView iv : targets) {
                    if (key.equals(iv.getTag())) {
                        iv.setImageBitmap(bitmap);
                    }
                }
            }
        }
    }
}
