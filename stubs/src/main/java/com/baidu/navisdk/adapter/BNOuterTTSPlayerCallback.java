// Stand-in for the Baidu navigation SDK's outside speech player: the host speaks the guidance when it hands one in.
package com.baidu.navisdk.adapter;

public interface BNOuterTTSPlayerCallback {
    int getTTSState();

    void initTTSPlayer();

    void pauseTTS();

    void phoneCalling();

    void phoneHangUp();

    int playTTSText(String speech, int bPreempt);

    void releaseTTSPlayer();

    void resumeTTS();

    void stopTTS();
}
