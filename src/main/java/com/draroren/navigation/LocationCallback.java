/*
 * Receives each location fix that NavigationManager's location listener forwards to a registered
 * callback.
 */
package com.draroren.navigation;

import com.baidu.location.BDLocation;

public interface LocationCallback {
    void onLocation(BDLocation bdLoc);
}
