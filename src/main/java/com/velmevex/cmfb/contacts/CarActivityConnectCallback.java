package com.velmevex.cmfb.contacts;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * Layout listener of the dial pad: once the first key row has its height, the erase key is made
 * one row high and the call button the three rows below it.
 */
class CarActivityConnectCallback implements ViewTreeObserver.OnGlobalLayoutListener {
    final FragmentDialer dialer;

    CarActivityConnectCallback(FragmentDialer dialer) {
        this.dialer = dialer;
    }

    @Override
    public void onGlobalLayout() {
        int height = dialer.firstLine.getHeight();
        if (height > 0) {
            dialer.firstLine.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            ViewGroup.LayoutParams params = dialer.keyEButton.getLayoutParams();
            params.height = height;
            dialer.keyEButton.setLayoutParams(params);
            params = dialer.dialButton.getLayoutParams();
            params.height = height * 3;
            dialer.dialButton.setLayoutParams(params);
        }
    }
}
