/*
 * Remote voice callback that opens an app by class name. It finds the page and slot of a matching
 * item, moves the pager there if needed, launches the item and speaks a confirmation. When nothing
 * matches, it shows and speaks the same error string.
 */
package com.velmevex.cmfb.dalink;

import android.os.RemoteException;
import android.widget.Toast;

import com.velmevex.cmfb.dalink.b.ItemToggleListener;
import com.velmevex.cmfb.dalink.c.PagerUtils;
import com.velmevex.cmfb.voice.IVRApplicationListener;

final class VoiceAppListener extends IVRApplicationListener.Stub {
    final CarActivity activity;

    VoiceAppListener(CarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAppMessage(String className, String message) throws RemoteException {
        // The match is kept in openAppPoint: x is the page index and y is the position within that
        // page. For example, (2, 5) moves to page 2 and launches item 5.
        activity.openAppPoint = PagerUtils.findMatchingPosition(className);
        if (activity.openAppPoint != null) {
            int pageIndex = activity.viewPager.getCurrentItem();
            if (pageIndex != activity.openAppPoint.x) {
                // The page is switched only when it differs, so a launch on the visible page does
                // not trigger a page change.
                activity.viewPager.setCurrentItem(activity.openAppPoint.x);
            }
            ((ItemToggleListener) activity.fragmentCallbacks.get(activity.openAppPoint.x)).launchItem(activity.openAppPoint.y, true);
            activity.voiceManager.speakText("为您打开" + className + "程序", 0);
        } else {
            Toast.makeText(activity, R.string.dk, Toast.LENGTH_SHORT).show();
            activity.voiceManager.speakText(activity.getString(R.string.dk), 0);
        }
    }
}
