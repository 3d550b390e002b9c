/*
 * Receives voice page flip commands over the binder and runs the same loadNextPage and
 * loadPrevPage that the list and pull gestures use.
 */
package com.velmevex.cmfb.navigation;

import com.velmevex.cmfb.voice.IVRPageFlipListener;

class VoicePageFlipListener extends IVRPageFlipListener.Stub {
    final PoiActivity activity;

    VoicePageFlipListener(PoiActivity act) {
        activity = act;
    }

    /*
     * (non-Javadoc)
     * @see com.velmevex.cmfb.voice.IVRPageFlipListener#onNextPage()
     */
    @Override
    public void onNextPage() {
        // Calls from another process arrive on a binder thread, not the main thread.
        activity.loadNextPage();
    }

    /*
     * (non-Javadoc)
     * @see com.velmevex.cmfb.voice.IVRPageFlipListener#onPreviousPage()
     */
    @Override
    public void onPreviousPage() {
        activity.loadPrevPage();
    }
}
