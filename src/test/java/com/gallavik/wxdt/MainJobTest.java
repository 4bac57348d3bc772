/*
 * Tests the main screen: switching tabs, the two-press back exit, and the local web server on port
 * 9997 that exists only while MainActivity is alive. webCode() probes that server, and assertTab
 * checks a tab's text colour and icon for its selected or unselected state. The test closes
 * MainActivity itself to see the port go quiet, and the closeMain call in @After then does
 * nothing.
 */
package com.gallavik.wxdt;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.gallavik.wxdt.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import static com.gallavik.wxdt.JobSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Job 2: the main screen. */
@RunWith(RobolectricTestRunner.class)
public class MainJobTest {
    @Before
    public void setUp() {
        startServer();
    }

    @After
    public void tearDown() {
        closeMain();
    }

    /** The local web server's answer code, or -1 when nothing listens. */
    static int webCode() {
        try {
            // The app's local web server should answer this panorama page while MainActivity
            // exists.
            HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:9997/web/panorama/google.html").openConnection();
            c.setConnectTimeout(2000);
            c.setReadTimeout(5000);
            int code = c.getResponseCode();
            c.disconnect();
            return code;
        } catch (IOException e) {
            // A refused or timed-out connection means nothing is listening on the port.
            return -1;
        }
    }

    private static void assertTab(MainActivity a, int text, int icon, int selectedIcon, boolean selected) {
        // A selected tab's label uses colorThemeDark, and an unselected tab's label uses the
        // normal text colour.
        int color = a.getResources().getColor(selected ? R.color.colorThemeDark : R.color.text);
        assertEquals(color, ((TextView) a.findViewById(text)).getCurrentTextColor());
        int res = shadowOf(((ImageView) a.findViewById(icon)).getDrawable()).getCreatedFromResId();
        // The icon must be the selected drawable exactly when the tab is selected.
        assertEquals(selected, res == selectedIcon);
    }

    @Test
    public void tabsSwitchBackTwiceExitsAndWebServerLivesWithTheScreen() {
        // Fails early if an earlier test left a MainActivity serving the port, because the later
        // checks for 200 and -1 would then prove nothing.
        assertEquals("port 9997 still served by an earlier test's MainActivity", -1, webCode());
        MainActivity a = openMain();
        assertNull("no warning dialog", dialog());
        FragmentManager fm = a.getSupportFragmentManager();
        assertTrue(fm.findFragmentByTag("VistaFragment1").isVisible());
        assertTab(a, R.id.tvMenu2, R.id.ivMenu2, R.drawable.menu21, true);

        click(a, R.id.menu3);
        assertTrue(fm.findFragmentByTag("VistaFragment2").isVisible());
        assertTrue(fm.findFragmentByTag("VistaFragment1").isHidden());
        assertTab(a, R.id.tvMenu3, R.id.ivMenu3, R.drawable.menu31, true);
        assertTab(a, R.id.tvMenu2, R.id.ivMenu2, R.drawable.menu21, false);

        click(a, R.id.menu4);
        assertTrue(fm.findFragmentByTag("MeFragment").isVisible());
        assertTrue(fm.findFragmentByTag("VistaFragment2").isHidden());
        assertTab(a, R.id.tvMenu4, R.id.ivMenu4, R.drawable.menu41, true);

        assertEquals(200, webCode());
        // The first back press only shows the toast; the second one finishes the screen.
        a.onBackPressed();
        assertEquals("再按一次退出应用", toast());
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
        // Destroying the activity must also stop its web server, so the probe below gets no
        // answer.
        closeMain();
        assertEquals(-1, webCode());
    }
}
