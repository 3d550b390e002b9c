package com.draroren.connectivity.protocol.control;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.draroren.connectivity.context.ConnectivityContext;
import com.draroren.connectivity.protocol.listener.ITouchListener;
import com.draroren.connectivity.proxy.enums.Action;
import com.draroren.connectivity.proxy.enums.KeyCodeType;
import com.draroren.connectivity.proxy.enums.TouchAction;

/**
 * Turns touch and key input from the head unit into input for the app's resumed activity, on the
 * main thread. HOME opens the home screen. Points are kept inside the screen size last set.
 * MyApp registers one at the start, so the resumed activity is known before the link is made.
 */
public class TouchEventInjector implements ITouchListener, Application.ActivityLifecycleCallbacks {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static Activity resumed;
    private int screenHeight;
    private int screenWidth;
    private long downTime;

    public void setScreenSize(int height, int width) {
        screenHeight = height;
        screenWidth = width;
    }

    @Override
    public void onTouchEventReceived(int x, int y, TouchAction touchAction, int pointerId) {
        int action = touchAction == TouchAction.down ? MotionEvent.ACTION_DOWN
                : touchAction == TouchAction.move ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP;
        long now = SystemClock.uptimeMillis();
        if (action == MotionEvent.ACTION_DOWN) {
            downTime = now;
        }
        if (screenWidth > 0 && screenHeight > 0) {
            x = Math.min(Math.max(x, 0), screenWidth - 1);
            y = Math.min(Math.max(y, 0), screenHeight - 1);
        }
        MotionEvent.PointerProperties properties = new MotionEvent.PointerProperties();
        properties.id = pointerId;
        properties.toolType = MotionEvent.TOOL_TYPE_FINGER;
        MotionEvent.PointerCoords coords = new MotionEvent.PointerCoords();
        coords.x = x;
        coords.y = y;
        coords.pressure = 1;
        coords.size = 1;
        final MotionEvent event = MotionEvent.obtain(downTime, now, action, 1,
                new MotionEvent.PointerProperties[]{properties}, new MotionEvent.PointerCoords[]{coords},
                0, 0, 1, 1, 0, 0, android.view.InputDevice.SOURCE_TOUCHSCREEN, 0);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Activity activity = resumed;
                if (activity != null) {
                    activity.dispatchTouchEvent(event);
                }
                event.recycle();
            }
        });
    }

    @Override
    public void onKeyEventReceived(KeyCodeType keyCodeType, final Action action) {
        if (keyCodeType == KeyCodeType.HOME) {
            final Intent home = new Intent(Intent.ACTION_MAIN);
            home.addCategory(Intent.CATEGORY_HOME);
            home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ConnectivityContext context = ConnectivityContext.getInstance();
                    if (context != null) {
                        context.getContext().startActivity(home);
                    }
                }
            });
            return;
        }
        final int code = keyCodeType == KeyCodeType.BACK ? KeyEvent.KEYCODE_BACK
                : keyCodeType == KeyCodeType.CALL ? KeyEvent.KEYCODE_CALL
                : keyCodeType == KeyCodeType.ENDCALL ? KeyEvent.KEYCODE_ENDCALL
                : KeyEvent.KEYCODE_1 + keyCodeType.ordinal() - KeyCodeType.KEYCODE_1.ordinal();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Activity activity = resumed;
                if (activity == null) {
                    return;
                }
                long now = SystemClock.uptimeMillis();
                KeyEvent down = new KeyEvent(now, now, KeyEvent.ACTION_DOWN, code, 0);
                activity.dispatchKeyEvent(down);
                if (action == Action.PushLong) {
                    activity.dispatchKeyEvent(KeyEvent.changeTimeRepeat(down, now, 1, KeyEvent.FLAG_LONG_PRESS));
                }
                activity.dispatchKeyEvent(KeyEvent.changeAction(down, KeyEvent.ACTION_UP));
            }
        });
    }

    @Override
    public void onActivityResumed(Activity activity) {
        resumed = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (resumed == activity) {
            resumed = null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
