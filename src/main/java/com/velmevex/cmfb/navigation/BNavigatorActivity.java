/*
 * Shows the guidance view that BNRouteGuideManager creates, sharing that view and the hosting
 * activity through NaviLauncher's static viewStack and activityStack. onCreate registers the
 * disconnect receiver, pushes this activity and calls startGuidance. Lifecycle and configuration
 * calls are forwarded to BNRouteGuideManager. A changed plan mode or mock start pops the view and
 * calls NaviLauncher.startNavigation again. onDestroy pops this activity, then either destroys the
 * guide or detaches the view.
 */
package com.velmevex.cmfb.navigation;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.navisdk.adapter.BNRouteGuideManager;
import com.draroren.activity.NetBaseActivity;
import com.velmevex.cmfb.navigation.launch.NaviLauncher;

public class BNavigatorActivity extends NetBaseActivity {

    /**
     * Static, so it outlives this instance: while true, startGuidance adds no overlay and back
     * asks for confirmation.
     */
    public static boolean mockMode = false;

    /**
     * Only read and cleared in this class: onResume consumes pendingStart, and routeFailed widens
     * onResume's refresh check until it is cleared.
     */
    boolean pendingStart;
    boolean routeFailed;

    /**
     * Set by onNewIntent and by every onPause, and consumed by onResume; stopped is true only
     * between onStop and the next onResume.
     */
    private boolean newIntentPending;
    private boolean resumed;
    private boolean stopped;

    private int routePlanMode;

    View mockView;
    Handler handler = new Handler();
    private Runnable hideMockTask = new HideViewRunnable(this);
    private Runnable showMockTask = new BNavigatorShowViewRunnable(this);
    Runnable resumeTask = new BNavigatorRefreshRunnable(this);

    private BNRouteGuideManager.OnNavigationListener navListener =
            new NaviGuideEndListener(this);

    // miracast event receive
    private BroadcastReceiver miracastReceiver = new NaviRouteReceiver(this);

    /**
     * Reuses the view on top of viewStack when one exists; it must be detached first, since a view
     * that still has a parent cannot be passed to setContentView.
     */
    final void startGuidance() {
        // If no navi view is active
        if (NaviLauncher.viewStack.isEmpty()) {
            NaviLauncher.viewStack.push(
                    BNRouteGuideManager.getInstance().onCreate(this, navListener));
        }

        // Remove navi view from parent.
        removeNavView();

        // Render ui for navi mode.
        setContentView(NaviLauncher.viewStack.peek());
        if (!mockMode) {
            // After setContentView, the guidance view's parent is the content FrameLayout, so the
            // cast holds; the overlay is inflated without a root and added top-right, hidden.
            FrameLayout parent = (FrameLayout) NaviLauncher.viewStack.peek().getParent();
            mockView = View.inflate(this, LayoutIds.prefer_mock_layout, null);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.TOP | Gravity.RIGHT);
            parent.addView(mockView, params);
            mockView.setVisibility(View.GONE);
        }
    }

    /**
     * Starts CarActivity in another package by explicit class name, from the activity on top of
     * activityStack, which need not be this one.
     */
    final void launchCarActivity() {
        Intent intent = new Intent();
        intent.setClassName("com.velmevex.cmfb.dalink",
                "com.velmevex.cmfb.dalink.CarActivity");
        NaviLauncher.activityStack.peek().startActivity(intent);
    }

    private void removeNavView() {
        // removeAllViews clears the whole parent, so the overlay leaves along with the guidance
        // view.
        if (!NaviLauncher.viewStack.isEmpty()) {
            ViewGroup parent = (ViewGroup) NaviLauncher.viewStack.peek().getParent();
            if (parent != null) {
                parent.removeAllViews();
            }
        }
    }

    public boolean isActivityResumed() {
        return resumed;
    }

    /**
     * Shows the navigation failed dialog.
     */
    public void showRouteFailed() {
        routeFailed = false;
        new AlertDialog.Builder(this).setMessage("\u5bfc\u822a\u5931\u8d25\uff01")
                .setPositiveButton("\u9000\u51fa", new ExitDialogListener(this)).show();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each touch-down cancels both pending overlay tasks and reposts them at 100 and 3600 ms,
        // so touches at 0 and 2000 ms leave final runs at 2100 and 5600 ms.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            handler.removeCallbacks(showMockTask);
            handler.removeCallbacks(hideMockTask);
            handler.postDelayed(showMockTask, 100);
            handler.postDelayed(hideMockTask, 3600);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // A missing extra counts as mode 2, so with routePlanMode 2 nothing happens, while a
            // returned 1 stores 1, pops the view and restarts navigation.
            int mode = data.getIntExtra("key_route_plan_mode", 2);
            if (routePlanMode != mode) {
                routePlanMode = mode;
                if (!NaviLauncher.viewStack.isEmpty()) NaviLauncher.viewStack.pop();
                NaviLauncher.startNavigation(this, null, getResources().getString(StringIds.navi_gps), true);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The cancel button just dismisses; outside mock mode super is never called, so the
        // default finish does not happen here.
        if (mockMode) {
            new AlertDialog.Builder(this).setTitle("\u63d0\u793a")
                    .setMessage("\u9000\u51fa\u6a21\u62df\u5bfc\u822a\uff1f")
                    .setNegativeButton("\u53d6\u6d88", null)
                    .setPositiveButton("\u786e\u5b9a", new BackToGpsDialogListener(this)).show();
        } else {
            launchCarActivity();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // 方向变化时调用此方法
        BNRouteGuideManager.getInstance().onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerReceiver(miracastReceiver,
                new IntentFilter("miracast_disconnected_cmfb"));
        NaviLauncher.activityStack.push(this);
        startGuidance();
        routePlanMode = NaviLauncher.getRoutePlanMode(getApplicationContext());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(miracastReceiver);
        // Drops every pending runnable so no overlay or refresh task runs after destruction; the
        // pop assumes this activity is on top of activityStack.
        handler.removeCallbacksAndMessages(null);
        NaviLauncher.activityStack.pop();
        // With no view left, the guide is destroyed; otherwise the view is only detached so
        // another activity can attach it.
        if (NaviLauncher.viewStack.isEmpty()) {
            NaviLauncher.destroyGuide();
        } else {
            removeNavView();
        }
    }

    public void onMock(View v) {
        mockMode = true;
        if (!NaviLauncher.viewStack.isEmpty()) NaviLauncher.viewStack.pop();
        NaviLauncher.startNavigation(this, null, getResources().getString(StringIds.navi_mock), false);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        newIntentPending = true;
    }

    @Override
    public void onPause() {
        resumed = false;
        super.onPause();
        BNRouteGuideManager.getInstance().onPause();
        newIntentPending = true;
    }

    public void onPrefer(View v) {
        startActivityForResult(new Intent(this, PreferActivity.class), 0);
    }

    @Override
    public void onResume() {
        resumed = true;
        if (newIntentPending) {
            newIntentPending = false;
            // The refresh is skipped only when the activity was stopped, the view stack is empty
            // and no failure is flagged; otherwise any queued resumeTask is replaced by one posted
            // 600 ms out.
            if (!stopped || !NaviLauncher.viewStack.isEmpty() || routeFailed) {
                routeFailed = false;
                handler.removeCallbacks(resumeTask);
                handler.postDelayed(resumeTask, 600);
            }
        }
        BNRouteGuideManager.getInstance().onResume();
        super.onResume();
        stopped = false;
        // A pending start either leaves mock mode and restarts GPS navigation from the top
        // activity, or launches the car activity.
        if (pendingStart) {
            pendingStart = false;
            if (mockMode) {
                mockMode = false;
                NaviLauncher.startNavigation(NaviLauncher.activityStack.peek(), null,
                        NaviLauncher.activityStack.peek().getResources().getString(StringIds.navi_back2gps), true);
            } else {
                launchCarActivity();
            }
        }
    }

    @Override
    protected void onStop() {
        BNRouteGuideManager.getInstance().onStop();
        super.onStop();
        stopped = true;
    }
}
