/*
 * Keeps one process-wide speech engine for navigation prompts. getInstance hands out a single
 * shared object bound to the application context, and init starts the engine once. The engine's
 * asynchronous onInit sets the Chinese locale and raises success. playText, getState and isPlaying
 * all read that flag, so text sent before onInit succeeds is dropped rather than buffered.
 */
package com.gallavik.wxdt.map.navi.tts;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

/**
 * Speaks the navigation prompts with the system TextToSpeech engine.
 * getState(): -1 until the engine has started, then 0 (ready: new text is queued). Whether it is
 * speaking right now is isPlaying().
 */
public class SystemTTS {

    private static SystemTTS instance;

    private final Context context;
    private TextToSpeech tts;
    private boolean success;

    private SystemTTS(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized SystemTTS getInstance(Context context) {
        if (instance == null) {
            instance = new SystemTTS(context);
        }
        return instance;
    }

    public void init() {
        // A second call keeps the first engine, whatever its start-up outcome.
        if (tts != null) {
            return;
        }
        tts = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    tts.setLanguage(Locale.CHINA);
                    success = true;
                }
            }
        });
    }

    public void playText(String text) {
        if (success) {
            // QUEUE_ADD appends behind any prompt still speaking instead of cutting it off.
            tts.speak(text, TextToSpeech.QUEUE_ADD, null, String.valueOf(System.currentTimeMillis()));
        }
    }

    public int getState() {
        return success ? 0 : -1;
    }

    public boolean isPlaying() {
        return success && tts.isSpeaking();
    }

    public boolean isSuccess() {
        return success;
    }
}
