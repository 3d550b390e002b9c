/*
 * Pull-down-to-load-previous wrapper around a RecyclerView, with a header holding a hint text and
 * a progress bar. When enabled with setShowLoadPrevious, it intercepts downward drags while the
 * list's first item is fully visible and scrolls itself to negative y to reveal the header. A
 * release past the header height animates to hold the header open and, once the animation ends,
 * calls the LoadPreviousListener; any other release springs back to 0. resetLoadingState closes
 * the header after loading.
 */
package com.velmevex.cmfb.navigation.view;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.OverScroller;
import android.widget.TextView;

import com.velmevex.cmfb.navigation.DimenRes;
import com.velmevex.cmfb.navigation.Drawable2;
import com.velmevex.cmfb.navigation.StringIds;
import com.velmevex.cmfb.navigation.ViewId;
import com.velmevex.cmfb.navigation.adapter.PoiListAdapter;
import com.velmevex.cmfb.navigation.launch.ListDividerDecoration;

public class PullLayout extends LinearLayout {
    /**
     * Header height in pixels. The pull must go past it, so that scrollY is below -headerHeight,
     * to trigger a load.
     */
    private int headerHeight;
    private LoadPreviousListener loadPreviousListener;
    private TextView hintText;
    private View progressBar;
    private float lastTouchY;
    /**
     * Set on a qualifying release and cleared by computeScroll when the settle animation ends, so
     * the load callback fires once per release.
     */
    private boolean loadPending = false;
    private OverScroller scroller;
    private boolean dragging = false;
    private int touchSlop;
    private RecyclerView recyclerView;
    private boolean showLoadPrevious = false;

    public PullLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        scroller = new OverScroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        Resources resources = getResources();
        headerHeight = resources.getDimensionPixelSize(DimenRes.list_item_height);
    }

    /**
     * Restores the hint, closes the header and shows the list's first item.
     */
    public void resetLoadingState() {
        progressBar.setVisibility(View.GONE);
        hintText.setVisibility(View.VISIBLE);
        hintText.setText(StringIds.loadmore_continue_dragdown);
        scrollTo(0, 0);

        recyclerView.scrollToPosition(0);
    }

    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            invalidate();
        } else {
            // Runs only once the scroller has finished, so the header is fully settled before
            // loading starts.
            if (loadPending) {
                loadPending = false;
                if (loadPreviousListener != null) loadPreviousListener.onLoadPrevious();
            }
        }
    }

    protected void onFinishInflate() {
        super.onFinishInflate();

        recyclerView = (RecyclerView) findViewById(ViewId.my_recyclerview);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new ListDividerDecoration(getContext(), getResources().getDrawable(Drawable2.navi_horizontal_divider), 1));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        progressBar = findViewById(ViewId.progress_bar);
        hintText = (TextView) findViewById(ViewId.hint_text);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Without showLoadPrevious, touches are never intercepted and the list scrolls normally.
        if (showLoadPrevious) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // ACTION_DOWN reaches the child, so lastTouchY must be recorded here for
                    // onTouchEvent's move deltas.
                    lastTouchY = ev.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dy = ev.getY() - lastTouchY;
                    // 上滑、下滑距离大于touchSlop值，进入 dragging状态
                    if (Math.abs(dy) > touchSlop) {
                        dragging = true;

                        // 处于第一个位置，且下拉时，拦截MOVE事件
                        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        // Only a downward drag with item 0 fully visible is taken over; upward
                        // drags stay with the list.
                        if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0 && dy > 0) return true;
                    }
                    break;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops any settle animation, so the finger takes over at the current
                // offset.
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                lastTouchY = event.getY();
                break;

            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - lastTouchY;
                // 上滑、下滑距离大于touchSlop值，进入 dragging状态
                if (!dragging && Math.abs(dy) > touchSlop) {
                    dragging = true;
                }

                if (dragging) {
                    // scrollY is negative while pulled down. For example, headerHeight 100 and
                    // scrollY -130 give 100 < 130, so the hint says to let go.
                    if (headerHeight < -getScrollY()) {
                        hintText.setText(StringIds.loadmore_letgo);
                    } else {
                        hintText.setText(StringIds.loadmore_continue_dragdown);
                    }

                    // A finger moving down 20 px scrolls by -20, pulling the content further down.
                    scrollBy(0, (int) (-dy));
                    lastTouchY = event.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
                dragging = false;
                // 下拉超过头部高度时停在头部位置并加载，否则回弹
                if (headerHeight < -getScrollY()) {
                    hintText.setVisibility(View.GONE);
                    progressBar.setVisibility(View.VISIBLE);
                    loadPending = true;
                    // Settles at -headerHeight. From scrollY -130 with a header of 100, the delta
                    // is 130 - 100 = 30, ending at -100.
                    scroller.startScroll(getScrollX(), getScrollY(), 0, -getScrollY() - headerHeight);
                } else {
                    // A delta of -scrollY returns to 0; for example, from -60 it scrolls by +60.
                    scroller.startScroll(getScrollX(), getScrollY(), 0, -getScrollY());
                }
                invalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                dragging = false;
                break;
        }
        return super.onTouchEvent(event);
    }

    public void scrollTo(int x, int y) {
        // Positive y is ignored entirely, which also blocks scrollBy past the rest position. At
        // -10, a 30 px upward move targets 20 and leaves the view at -10.
        if (y <= 0) super.scrollTo(x, y);
    }

    public void setAdapter(PoiListAdapter poiListAdapter) {
        recyclerView.setAdapter(poiListAdapter);
    }

    public void setOnLoadPreviousListener(LoadPreviousListener listener) {
        loadPreviousListener = listener;
    }

    public void setShowLoadPrevious(boolean flag) {
        showLoadPrevious = flag;
    }
}
