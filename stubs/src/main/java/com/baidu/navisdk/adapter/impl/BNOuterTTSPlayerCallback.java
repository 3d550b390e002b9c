// Stand-in for the Baidu navigation SDK's internal view of the host's speech player: the same calls as the public one.
package com.baidu.navisdk.adapter.impl;

public interface BNOuterTTSPlayerCallback extends com.baidu.navisdk.adapter.BNOuterTTSPlayerCallback {
}
