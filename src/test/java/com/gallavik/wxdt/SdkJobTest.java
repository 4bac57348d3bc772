/*
 * Runs MyApplication.initSDK once against the Robolectric application, then checks through
 * reflection and library getters that analytics, crash reporting, the map SDK, navigation and the
 * speech bridge were set up. setUp starts the JobSupport server and clears three static fields
 * first. Those statics live as long as the JVM, while Robolectric builds a new application for
 * each test, so without the reset a later run would find the SDKs already initialised. The test
 * then drives the navigation and walking speech callbacks to show that text is spoken only after
 * the TextToSpeech engine reports success.
 */
package com.gallavik.wxdt;

import android.speech.tts.TextToSpeech;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.tts.WNTTSManager;
import com.baidu.navisdk.adapter.BaiduNaviManagerFactory;
import com.baidu.navisdk.adapter.IBNTTSManager;
import com.baidu.navisdk.adapter.impl.BNTTSManagerImpl;
import com.gallavik.wxdt.base.MyApplication;
import com.gallavik.wxdt.map.navi.tts.SystemTTS;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.commonsdk.UMConfigure;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.lang.reflect.Field;

import static com.gallavik.wxdt.JobSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Job 25: MyApplication.initSDK. */
@RunWith(RobolectricTestRunner.class)
public class SdkJobTest {

    @Before
    public void setUp() throws Exception {
        startServer();
        // The JVM outlives Robolectric's per-test app: start as a fresh process would.
        setStatic(SystemTTS.class, "instance", null);
        setStatic(BaiduNaviManagerFactory.class, "naviManager", null);
        setStatic(SDKInitializer.class, "initialized", false);
    }

    /**
     * Looks up a field declared on the given class, private ones included, and makes it
     * accessible. getDeclaredField does not search superclasses, so the name must be declared on
     * cls itself or NoSuchFieldException fails the test.
     */
    private static Field field(Class<?> cls, String name) throws Exception {
        Field f = cls.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    /**
     * Passing null as the target works only because every field used here is static.
     */
    private static void setStatic(Class<?> cls, String name, Object value) throws Exception {
        field(cls, name).set(null, value);
    }

    private static Object getStatic(Class<?> cls, String name) throws Exception {
        return field(cls, name).get(null);
    }

    @Test
    public void initSdkStartsAnalyticsCrashReportMapNavigationAndSpeech() throws Exception {
        MyApplication.initSDK(RuntimeEnvironment.getApplication());
        assertEquals("umeng-app-key", getStatic(UMConfigure.class, "appKey"));
        assertEquals("official", getStatic(UMConfigure.class, "channel"));
        assertEquals("YOUR_BUGLY_APP_ID", CrashReport.getAppID());
        assertEquals("official", CrashReport.getAppChannel());
        assertEquals(true, getStatic(SDKInitializer.class, "initialized"));
        assertEquals(CoordType.BD09LL, SDKInitializer.getCoordType());
        assertTrue(BaiduNaviManagerFactory.getBaiduNaviManager().isInited());

        // The navigation SDK speaks through this outer callback, which initSDK registered. The
        // engine is the last TextToSpeech Robolectric saw created, taken to be the SystemTTS one.
        IBNTTSManager.IBNOuterTTSPlayerCallback navi = BNTTSManagerImpl.getOuterTTSPlayerCallback();
        TextToSpeech engine = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // Before the engine's onInit has fired, the callback returns 0 and the engine speaks
        // nothing.
        assertEquals(0, navi.playTTSText("前方路口右转", "1", 0, "0"));
        assertNull(shadowOf(engine).getLastSpokenText());

        // Fires the engine's start-up callback with SUCCESS by hand. After that, the same call
        // returns 1 and its text reaches the engine.
        shadowOf(engine).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals(1, navi.playTTSText("前方路口右转", "1", 0, "0"));
        assertEquals("前方路口右转", shadowOf(engine).getLastSpokenText());
        // The walking-navigation callback reaches the same engine, because its text becomes the
        // last one spoken.
        WNTTSManager.getInstance().getOuterTTSPlayerCallback().playTTSText("直行100米", 0, 0);
        assertEquals("直行100米", shadowOf(engine).getLastSpokenText());
    }
}
