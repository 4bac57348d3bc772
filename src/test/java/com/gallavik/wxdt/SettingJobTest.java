/*
 * Launches SettingActivity directly and taps each item in turn, checking the toast or started
 * activity each one leads to. The items are tapped first while logged out, then the exit item
 * after registerAndLogin. Account events are counted from before the launch, so a final count of
 * one shows that logging out posts one event and the earlier taps posted none.
 */
package com.gallavik.wxdt;

import android.content.Intent;

import com.gallavik.wllj.CacheUtils;
import com.gallavik.wxdt.activity.AboutActivity;
import com.gallavik.wxdt.activity.FeedbackActivity;
import com.gallavik.wxdt.activity.SettingActivity;
import com.gallavik.wxdt.activity.UserAgreementActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

import static com.gallavik.wxdt.JobSupport.*;
import static org.junit.Assert.*;

/** Job 22: the settings screen, started directly. */
@RunWith(RobolectricTestRunner.class)
public class SettingJobTest {
    @Before
    public void setUp() {
        startServer();
    }

    @Test
    public void settingItemsWorkAsOnTheMeTab() {
        AtomicInteger accountEvents = countAccountEvents();
        SettingActivity s = launch(SettingActivity.class);
        assertEquals("设置", text(s.getWindow().getDecorView(), R.id.tvTitleCenter));
        // Deleting the account while logged out only shows a toast.
        click(s, R.id.llDeleteAccount);
        assertEquals("您还未登录账号", toast());
        click(s, R.id.llFeedback);
        assertEquals(FeedbackActivity.class.getName(), startedClass(s));
        click(s, R.id.llAbout);
        assertEquals(AboutActivity.class.getName(), startedClass(s));
        click(s, R.id.llPrivacy);
        Intent legal = nextStarted(s);
        assertEquals(UserAgreementActivity.class.getName(), legal.getComponent().getClassName());
        // The privacy item opens the agreement screen with type 2.
        assertEquals(2, legal.getIntExtra("type", 0));

        // Logging in after the screen is already open is enough, since the exit item acts on the
        // login state at the time it is tapped.
        registerAndLogin("secret12");
        click(s, R.id.llExit);
        // tvOne confirms the exit dialog.
        dialog().findViewById(R.id.tvOne).performClick();
        assertEquals("退出成功", toast());
        assertFalse(CacheUtils.isLogin());
        assertEquals(1, accountEvents.get());
    }
}
