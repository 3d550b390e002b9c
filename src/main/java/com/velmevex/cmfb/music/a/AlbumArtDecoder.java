/*
 * Opens an album's art through the media store content resolver, decodes it downsampled by a power
 * of two, then scales it to the requested size with one pixel less width. Bounds are read first
 * with inJustDecodeBounds, so the full image is never decoded at full resolution. A negative id or
 * a missing art file yields null.
 */
package com.velmevex.cmfb.music.a;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * does the job of decoding the album art bitmap data from the media store
 */
public class AlbumArtDecoder {

    private static final Uri ALBUM_ART_URI = Uri.parse("content://media/external/audio/albumart");
    private static final BitmapFactory.Options boundsOptions = new BitmapFactory.Options();
    private static final BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
    
    static {
        boundsOptions.inPreferredConfig = Bitmap.Config.RGB_565;
        boundsOptions.inDither = false;
        decodeOptions.inPreferredConfig = Bitmap.Config.RGB_565;
        decodeOptions.inDither = false;
    }
    
    public static Bitmap decodeAlbumArt(Context context, long albumId, int width, int height) {
        if (albumId < 0) {
            return null;
        }
        // The target width is one pixel narrower than asked; AlbumArtLoader adds that pixel back
        // when judging whether a cached bitmap is large enough.
        width--;
        Bitmap b = null;
        ContentResolver resolver = context.getContentResolver();
        Uri albumUri = ContentUris.withAppendedId(ALBUM_ART_URI, albumId);
        if (albumUri != null) {
            ParcelFileDescriptor pfd = null;
            try {
                pfd = resolver.openFileDescriptor(albumUri, "r");
                BitmapFactory.Options boundsOptions = new BitmapFactory.Options();
                boundsOptions.inPreferredConfig = Bitmap.Config.RGB_565;
                boundsOptions.inDither = false;
                boundsOptions.inJustDecodeBounds = true;
                BitmapFactory.decodeFileDescriptor(pfd.getFileDescriptor(), null, boundsOptions);
               
                // work out the scale factor
                int scale = 1;
                // Halving before the loop means scale doubles only while the next halved size
                // still exceeds the target on both sides. For example, an 800x800 source with a
                // 99x100 target gives scale 4, so the decode produces 200x200.
                int w = boundsOptions.outWidth >> 1;
                int h = boundsOptions.outHeight >> 1;
                while (w > width && h > height) {
                    scale = scale << 1;
                    w = w >> 1;
                    h = h >> 1;
                }
                
                boundsOptions.inSampleSize = scale;
                boundsOptions.inJustDecodeBounds = false;
                b = BitmapFactory.decodeFileDescriptor(pfd.getFileDescriptor(), null, boundsOptions);
                
                if (b != null) {
                    // After the real decode, outWidth and outHeight hold the sampled size, so any
                    // mismatch with the target is scaled exactly. createScaledBitmap may return
                    // the same object, which must then not be recycled.
                    if (boundsOptions.outWidth != width || boundsOptions.outHeight != height) {
                        Bitmap tmp = Bitmap.createScaledBitmap(b, width, height, true);
                        if (tmp != b) {
                            b.recycle();
                        }
                        b = tmp;
                    }
                }
            } catch (FileNotFoundException e) {
            } finally {
                try {
                    if (pfd != null) {
                        pfd.close();
                    }
                } catch (IOException e) {
                }
            }
        }
        return b;
    }
}
