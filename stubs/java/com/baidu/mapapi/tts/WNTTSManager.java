/**
 * Stand-in for the Baidu walk/bike navigation SDK's WNTTSManager (speech for walk and bike guidance). Not the
 * real SDK: it only keeps the app's outer player; no stand-in speaks through it.
 */
package com.baidu.mapapi.tts;

public class WNTTSManager {

    private static final WNTTSManager INSTANCE = new WNTTSManager();

    private IWNOuterTTSPlayerCallback callback;

    public static WNTTSManager getInstance() {
        return INSTANCE;
    }

    public void initTTS(IWNOuterTTSPlayerCallback callback) {
        this.callback = callback;
    }

    /** The player given to initTTS, or null (stand-in only). */
    public IWNOuterTTSPlayerCallback getOuterTTSPlayerCallback() {
        return callback;
    }

    public interface IWNOuterTTSPlayerCallback {
        int playTTSText(String speech, int bPreempt, int type);

        int getTTSState();
    }
}
