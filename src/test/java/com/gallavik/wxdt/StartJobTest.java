/*
 * Covers the welcome screen's privacy consent. In the first test the user is logged out but has
 * saved credentials. Agreeing stores IS_READ_PRIVACY, fetches the server config, logs in again and
 * starts MainActivity while the welcome screen finishes. The second test refuses, which finishes
 * the screen at once. It then sets the flag as agreeing would, and checks that a second launch
 * shows no new dialog and goes on to MainActivity.
 */
package com.gallavik.wxdt;

import android.app.Dialog;

import com.gallavik.wllj.CacheUtils;
import com.gallavik.wllj.util.SharePreferenceUtils;
import com.gallavik.wxdt.activity.MainActivity;
import com.gallavik.wxdt.activity.WelcomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.gallavik.wxdt.JobSupport.*;
import static org.junit.Assert.*;

/** Job 1: start and consent. */
@RunWith(RobolectricTestRunner.class)
public class StartJobTest {

    @Before
    public void setUp() {
        startServer();
    }

    @Test
    public void agreeFetchesConfigLogsInAndOpensMain() {
        String name = registerAndLogin("secret12");
        // Logs out but saves the name and password, so the welcome screen itself must log in
        // again.
        CacheUtils.exitLogin();
        CacheUtils.setUserNamePassword(name, "secret12");
        WelcomeActivity activity = launch(WelcomeActivity.class);
        assertEquals("卫星地图街景", text(activity.getWindow().getDecorView(), R.id.tvAppName));
        Dialog privacy = dialog();
        assertTrue(privacy.isShowing());
        privacy.findViewById(R.id.tvPrimary).performClick();
        waitFor(activity::isFinishing);
        assertEquals(MainActivity.class.getName(), startedClass(activity));
        assertTrue((boolean) SharePreferenceUtils.get("IS_READ_PRIVACY", false));
        assertFalse(CacheUtils.getConfig("mapvr_image_url_prefix", "").isEmpty()); // the server config came
        assertTrue(CacheUtils.isLogin());
    }

    @Test
    public void refuseClosesAndNextStartSkipsTheDialog() {
        WelcomeActivity first = launch(WelcomeActivity.class);
        dialog().findViewById(R.id.tvSecondary).performClick();
        assertTrue(first.isFinishing());

        SharePreferenceUtils.put("IS_READ_PRIVACY", true);
        // The most recent dialog before the second launch; finding the same one afterwards shows
        // the second launch opened none.
        Dialog before = dialog();
        WelcomeActivity second = launch(WelcomeActivity.class);
        assertSame(before, dialog());
        waitFor(second::isFinishing);
        assertEquals(MainActivity.class.getName(), startedClass(second));
    }
}
