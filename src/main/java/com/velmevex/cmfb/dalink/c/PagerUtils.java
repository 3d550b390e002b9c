/*
 * Splits the shared CarActivity.pagerApps list into pages of six. It counts pages, copies out one
 * page's items, and finds the page and slot whose name best matches a given name by longest common
 * substring. It also draws a drawable into a 60 dp square bitmap and resolves files in the
 * external cache directory.
 */
package com.velmevex.cmfb.dalink.c;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import com.velmevex.cmfb.dalink.CarActivity;
import com.velmevex.cmfb.dalink.model.AppItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PagerUtils {
    /**
     * Rounds up, with at least one page: 14 items give 14 / 6 = 2 plus 1 for the remainder, so 3
     * pages; 12 items give 2; 0 to 6 items give 1.
     */
    public static int getPageCount() {
        final int size = CarActivity.pagerApps.size();
        if (size > 6) {
            if (size % 6 == 0) {
                return size / 6;
            }
            return size / 6 + 1;
        } else {
            return 1;
        }
    }

    // Returns 0 if the shorter string is fully contained in the longer one,
    // otherwise the length of the longest common substring (at least 2), or -1.
    private static int commonSubstringLength(String str1, String str2) {
        // The shorter string goes into str1. Lengths are tried from longest down, so the first hit
        // is the longest common substring. Single characters never count, so a one-character
        // string always gives -1. For example, AUDIO and RADIO share DIO and give 3.
        if (str1.length() >= str2.length()) {
            String tmp = str1;
            str1 = str2;
            str2 = tmp;
        }
        for (int length = str1.length(); length > 1; length--) {
            for (int i = 0; i + length <= str1.length(); i++) {
                String sub = str1.substring(i, i + length);
                if (str2.contains(sub)) {
                    return length == str1.length() ? 0 : length;
                }
            }
        }
        return -1;
    }


    public static Bitmap scaleIcon(final Context context, final Drawable drawable) {
        // Any drawable (a bitmap or an adaptive icon) is drawn into a bitmap first.
        final Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
                Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        // The bounds cover the whole bitmap so the drawable fills it; Math.max covers drawables
        // with no intrinsic size, which report -1.
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        drawable.draw(new Canvas(bitmap));
        // Converts 60 dp to pixels, e.g. 120 px at density 2.0.
        final int sizePx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60.0f, context.getResources().getDisplayMetrics());
        return Bitmap.createScaledBitmap(bitmap, sizePx, sizePx, true);
    }

    /**
     * Returns Point(page, slot) for the first non-empty item whose name contains, or is contained
     * in, the upper-cased name. Failing that, it returns the earliest item with the longest common
     * substring, or null when none shares two characters in a row. Item names are compared as
     * stored.
     */
    public static Point findMatchingPosition(String name) {
        int bestIndex = -1;
        int bestPage = -1;
        int preMatchLen = -1;
        final int pageCount = getPageCount();
        for (int page = 0; page < pageCount; page++) {
            int len = 6;
            if (page == pageCount - 1) {
                // The last page holds only the remainder, e.g. 14 items leave 2 on page 2.
                len = CarActivity.pagerApps.size() - page * 6;
            }
            for (int i = 0; i < len; i++) {
                if (!CarActivity.pagerApps.get(page * 6 + i).getName().equals("")) {
                    final int matchedLength = commonSubstringLength(name.toUpperCase(), CarActivity.pagerApps.get(page * 6 + i).getName());
                    if (matchedLength == 0) {
                        return new Point(page, i);
                    }
                    // Strictly greater keeps the earlier item when two lengths are equal.
                    if (matchedLength > preMatchLen) {
                        bestPage = page;
                        bestIndex = i;
                        preMatchLen = matchedLength;
                    }
                }
            }
        }
        if (preMatchLen > 0) {
            return new Point(bestPage, bestIndex);
        }
        return null;
    }

    public static File getCacheFile(final Context context, final String s) {
        final File file = new File(context.getExternalCacheDir(), s);
        if (!file.exists()) {
            return null;
        }
        return file;
    }

    public static String getCacheDirPath(final Context context) {
        // The path is built from the package name and is relative to the storage root.
        return "/Android/data/" + context.getPackageName() + "/cache";
    }

    /**
     * Returns copies of the page's items, so changing them leaves pagerApps untouched. For example,
     * 14 items and page = 2 give indexes 12 to 13. subList throws if page starts past the end.
     */
    public static List<AppItem> getPage(final int page) {
        final int start = page * 6;
        int end = CarActivity.pagerApps.size();
        if (end - start > 6) {
            end = start + 6;
        }
        final List<AppItem> list = CarActivity.pagerApps.subList(start, end);
        final ArrayList<AppItem> result = new ArrayList<AppItem>();
        final Iterator<AppItem> iterator = list.iterator();
        while (iterator.hasNext()) {
            result.add(new AppItem(iterator.next()));
        }
        return result;
    }
}
