/**
 * Stand-in for the Baidu navigation SDK's IBNTTSManager (guidance speech). Not the real SDK.
 */
package com.baidu.navisdk.adapter;

public interface IBNTTSManager {

    void initTTS(IBNOuterTTSPlayerCallback callback);

    /** The app's own speech player, which the navigation engine speaks through. */
    interface IBNOuterTTSPlayerCallback {
        int playTTSText(String speech, String speechId, int priority, String type);

        int getTTSState();

        String getCurTTSSpeech();
    }
}
