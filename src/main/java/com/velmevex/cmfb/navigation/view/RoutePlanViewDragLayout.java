/*
 * Container that slides its drag view horizontally between two resting positions using
 * ViewDragHelper, either by drag or by tap. onSizeChanged derives dragOffset as the width minus
 * the left child width and shifts the drag view's translation by it. A tap, detected in
 * onTouchEvent as a gesture that stays within touch slop, calls onClick. onClick slides the view
 * to -dragOffset from position 0, or back to 0 otherwise. computeScroll drives the slide and then
 * sets the indicator icon from position.
 */
package com.velmevex.cmfb.navigation.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.velmevex.cmfb.navigation.DimenRes;
import com.velmevex.cmfb.navigation.Drawable2;
import com.velmevex.cmfb.navigation.ViewId;

/**
 * 路线规划界面拖动的整体布局
 */
public class RoutePlanViewDragLayout extends RelativeLayout implements View.OnClickListener {
    final ViewDragHelper dragHelper;
    private Paint textPaint;
    /**
     * True from ACTION_DOWN until the touch moves beyond touchSlop on either axis or is cancelled.
     * An ACTION_UP while it is true counts as a tap.
     */
    boolean clickPending = false;
    /**
     * position is compared against 0 and -dragOffset; onClick itself only ever assigns 0.
     */
    int dragOffset, position;

    private float downX, downY;
    private int touchSlop;
    private ImageView indicatorView;
    View dragView;
    private LinearLayout viaContainer;

    private int rectSize;
    private int  lineHeight, lineTopMargin, roadTopMargin, distanceTopMargin;
    private int directionTextSize, detailTextSize;
    private int rectStrokeWidth, lineWidthOffset;

    private int leftChildWidth;

    public RoutePlanViewDragLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        Resources resources = getResources();
        rectSize = resources.getDimensionPixelSize(DimenRes.routeplanview_via_rect_size);
        lineHeight = resources.getDimensionPixelSize(DimenRes.routeplanview_via_line_height);
        lineTopMargin = resources.getDimensionPixelSize(DimenRes.routeplanview_via_line_top_margin);
        roadTopMargin = resources.getDimensionPixelSize(DimenRes.routeplanview_via_road_top_margin);
        distanceTopMargin = resources.getDimensionPixelSize(DimenRes.routeplanview_via_distance_top_margin);
        directionTextSize = resources.getDimensionPixelSize(DimenRes.routeplanview_via_direction_text_size);
        detailTextSize = resources.getDimensionPixelSize(DimenRes.routeplanview_via_detail_text_size);
        rectStrokeWidth = resources.getDimensionPixelSize(DimenRes.routeplanview_via_rect_stroke_width);
        lineWidthOffset = resources.getDimensionPixelSize(DimenRes.routeplanview_via_line_width_offset);

        // With sensitivity 1.0f the helper uses the platform touch slop unscaled; drag rules live
        // in ViewDragCallback.
        dragHelper = ViewDragHelper.create(this, 1.0f, new ViewDragCallback(this));
        textPaint = new Paint();
        textPaint.setTextSize(detailTextSize);

        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void computeScroll() {
        // While settling, each frame invalidates again. Once settled, the indicator shows left for
        // position 0 and right otherwise.
        if (dragHelper.continueSettling(true)) invalidate();
        else if (position == 0)
            indicatorView.setBackgroundResource(Drawable2.ic_indicator_left);
        else
            indicatorView.setBackgroundResource(Drawable2.ic_indicator_right);

    }

    /**
     * Called with null from onTouchEvent, so it must not use its view argument.
     */
    public void onClick(View view) {
        if (position == 0)
            dragHelper.smoothSlideViewTo(dragView, -dragOffset, 0);
        else {
            position = 0;
            dragHelper.smoothSlideViewTo(dragView, 0, 0);
        }
        invalidate();
    }

    protected void onFinishInflate() {
        super.onFinishInflate();
        indicatorView = (ImageView) findViewById(ViewId.indicator_view);
        dragView = findViewById(ViewId.drag_view);
        viaContainer = (LinearLayout) findViewById(ViewId.via_container);
    }

    public boolean onInterceptTouchEvent(MotionEvent event) {
        // A down press at x below leftChildWidth while at -dragOffset is intercepted so the tap
        // reaches onTouchEvent. Anything else is left to the drag helper.
        return event.getAction() == MotionEvent.ACTION_DOWN && position == -dragOffset && (event.getX() < leftChildWidth) ? true : dragHelper.shouldInterceptTouchEvent(event);
    }

    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Resources resources = getResources();
        // leftChildWidth stays 0 until the first size change.
        leftChildWidth = resources.getDimensionPixelSize(DimenRes.routeplanview_drag_left_child_width);

        // For example, a width of 1080 with a left child of 200 gives a dragOffset of 880.
        dragOffset = getMeasuredWidth() - leftChildWidth;
        // Posted so the translation is applied after the current layout pass.
        dragView.post(new DragOffsetRunnable(this));
    }

    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                clickPending = true;
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (clickPending)
                    onClick(null);
                break;
            case MotionEvent.ACTION_MOVE:
                float x = event.getX();
                float y = event.getY();
                if (Math.abs(x - downX) > touchSlop || Math.abs(y - downY) > touchSlop)
                    clickPending = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                clickPending = false;
                break;
        }
        // Every event, including those that form a tap, is also fed to the drag helper. Returning
        // true keeps the rest of the gesture coming here.
        dragHelper.processTouchEvent(event);
        return true;
    }


}
