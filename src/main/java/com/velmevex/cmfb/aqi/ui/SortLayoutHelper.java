/*
 * Lays out two ranking panels. layoutSort centres the sort title at the top and puts the list
 * below it, left-aligned with the title, with spacing scaled by both scale and ratio. layoutLocal
 * stacks the local label, the rank number block and the tips text, each centred. Neither method
 * clears the static view fields, so they keep pointing at the last panel's views until clearViews
 * is called.
 */
package com.velmevex.cmfb.aqi.ui;

import android.content.Context;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velmevex.cmfb.aqi.IdRes;

public class SortLayoutHelper {
    private static TextView sortName;
    private static ListView sortContent;

    private static TextView localName;
    private static LinearLayout sortId;
    private static TextView localSort;
    private static TextView contrantView;
    private static TextView sortDeclare;

    /**
     * Both factors are read once, when the class is first initialized, so later changes to
     * ScreenMetrics are not seen here, unlike the other stylers, which read them on each call.
     */
    private static double scale = ScreenMetrics.scale;
    private static double ratio = ScreenMetrics.ratio;

    public static void clearViews() {
        if (null != sortName) {
            sortName = null;
        }
        if (null != sortContent) {
            sortContent = null;
        }

        if (null != localName) {
            localName = null;
        }
        if (null != sortId) {
            sortId = null;
        }
        if (null != localSort) {
            localSort = null;
        }
        if (null != contrantView) {
            contrantView = null;
        }
        if (null != sortDeclare) {
            sortDeclare = null;
        }
    }

    public static void layoutSort(Context context, RelativeLayout sortView) {
        sortName = (TextView) sortView.findViewById(IdRes.sort_name);
        sortContent = (ListView) sortView.findViewById(IdRes.sort_content);

        // layout params
        RelativeLayout.LayoutParams rlParams = null;

        // sort name
        rlParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // With only CENTER_HORIZONTAL the title sits at the panel's top; the list below is placed
        // relative to it.
        rlParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        sortName.setLayoutParams(rlParams);
        sortName.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)(17 * scale));

        // sort content
        rlParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The gap above the list is 31 × scale × ratio passed to dpToPx; a scale of 1.5 and a
        // ratio of 1.0 pass 46.5.
        rlParams.topMargin = ScreenMetrics.dpToPx(context, (float)(31 * scale * ratio));
        rlParams.addRule(RelativeLayout.BELOW, IdRes.sort_name);
        rlParams.addRule(RelativeLayout.ALIGN_LEFT, IdRes.sort_name);
        sortContent.setLayoutParams(rlParams);
        // The divider height reuses the same scaled value, so row spacing matches the gap under
        // the title.
        sortContent.setDividerHeight(ScreenMetrics.dpToPx(context, (float)(31 * scale * ratio)));
    }


    public static void layoutLocal(Context context, RelativeLayout sortView) {
        // 排名  “本地”标签
        localName = (TextView) sortView.findViewById(IdRes.local_name);

        // 排名 序号
        sortId = (LinearLayout) sortView.findViewById(IdRes.sort_id);
        localSort = (TextView) sortView.findViewById(IdRes.local_sort);
        contrantView = (TextView) sortView.findViewById(IdRes.contrant);

        // 排名   空气质量tips：
        sortDeclare = (TextView) sortView.findViewById(IdRes.sort_declare);

        // layout params
        RelativeLayout.LayoutParams rlParams = null;

        // local name (“本地”标签)，居中
        rlParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rlParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        localName.setLayoutParams(rlParams);
        localName.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)(17 * scale));

        // sort id
        rlParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The rank block is centred and pushed 66 × scale × ratio below the local label; a scale
        // of 1.5 and a ratio of 1.0 pass 99 to dpToPx.
        rlParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        rlParams.addRule(RelativeLayout.BELOW, IdRes.local_name);
        rlParams.topMargin = ScreenMetrics.dpToPx(context, (float)(66 * scale * ratio));
        sortId.setLayoutParams(rlParams);
        // The rank number is drawn at 30 × scale px, larger than the 17 × scale px text beside it.
        localSort.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)(30 * scale));
        contrantView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)(17 * scale));

        // sort descr
        rlParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The tips text is anchored to sort_id, so it sits below the whole rank block and not just
        // the number.
        rlParams.addRule(RelativeLayout.BELOW, IdRes.sort_id);
        rlParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        rlParams.topMargin = ScreenMetrics.dpToPx(context, (float)(31 * scale * ratio));
        sortDeclare.setLayoutParams(rlParams);
        sortDeclare.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)(17 * scale));
    }
}
