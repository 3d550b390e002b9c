/*
 * Styles one parameter row of a detail view: it sets the row's side margins, adds a top margin
 * only for the last row, and sizes the row's name, value and unit texts in pixels from
 * ScreenMetrics.scale. The static view fields are set only while style runs and are cleared at its
 * end.
 */
package com.velmevex.cmfb.aqi.ui;

import android.content.Context;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velmevex.cmfb.aqi.IdRes;

public class ParamViewStyler {
    private static TextView paramNameView;
    private static TextView paramValueView;
    private static TextView paramUnitView;

    public static void clearViews() {
        if (null != paramNameView) {
            paramNameView = null;
        }
        if (null != paramValueView) {
            paramValueView = null;
        }
        if (null != paramUnitView) {
            paramUnitView = null;
        }
    }

    public static void style(Context context, LinearLayout detailParam, boolean last) {
        double scale = ScreenMetrics.scale;
        double ratio = ScreenMetrics.ratio;

        LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Margins are truncated to int and used as pixels without dpToPx; a scale of 1.5 gives 81
        // left and 96 right.
        llParams.leftMargin = (int) (54 * scale);
        llParams.rightMargin = (int) (64 * scale);
        // Only the last row gets a top gap, 15 px at a scale of 1.5.
        if (last) {
            llParams.topMargin = (int) (10 * scale);
        }

        detailParam.setLayoutParams(llParams);

        paramNameView = (TextView) detailParam.findViewById(IdRes.param_name);
        paramValueView = (TextView) detailParam.findViewById(IdRes.param_value);
        paramUnitView = (TextView) detailParam.findViewById(IdRes.param_unit);

        paramNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)(16 * scale));
        paramUnitView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (10 * scale));
        paramValueView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)(20 * scale));

        clearViews();
    }
}
