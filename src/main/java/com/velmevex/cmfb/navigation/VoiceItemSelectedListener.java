/*
 * Receives voice item selections over the binder and opens the chosen result in PoiActivity.
 */
package com.velmevex.cmfb.navigation;

import com.velmevex.cmfb.voice.IVRItemSelectedListener;

class VoiceItemSelectedListener extends IVRItemSelectedListener.Stub {
    final PoiActivity activity;
    
    VoiceItemSelectedListener(PoiActivity act) {
        activity = act;
    }
    
    /*
     * (non-Javadoc)
     * @see com.velmevex.cmfb.voice.IVRItemSelectedListener#onItemSelected(int)
     */
    @Override
    public void onItemSelected(int index) {
        // Subtracts one, so a spoken index of 1 selects position 0.
        activity.onResultItemClicked(index - 1, false);
    }
}
