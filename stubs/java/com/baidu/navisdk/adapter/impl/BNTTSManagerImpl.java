/**
 * Stand-in for the Baidu navigation SDK's guidance speech (IBNTTSManager). Not the real SDK: it only keeps the
 * app's outer player; the guidance stand-in speaks nothing.
 */
package com.baidu.navisdk.adapter.impl;

import com.baidu.navisdk.adapter.IBNTTSManager;

public class BNTTSManagerImpl implements IBNTTSManager {

    private static IBNOuterTTSPlayerCallback outerPlayer;

    @Override
    public void initTTS(IBNOuterTTSPlayerCallback callback) {
        outerPlayer = callback;
    }

    /** The player given to initTTS, or null (stand-in only). */
    public static IBNOuterTTSPlayerCallback getOuterTTSPlayerCallback() {
        return outerPlayer;
    }
}
