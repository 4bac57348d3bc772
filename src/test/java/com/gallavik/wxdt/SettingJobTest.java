package com.gallavik.wxdt;

import android.content.Intent;

import com.gallavik.wllj.CacheUtils;
import com.gallavik.wxdt.activity.AboutActivity;
import com.gallavik.wxdt.activity.FeedbackActivity;
import com.gallavik.wxdt.activity.SettingActivity;
import com.gallavik.wxdt.activity.UserAgreementActivity;
import com.gallavik.wxdt.event.AccountEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.gallavik.wxdt.JobSupport.*;
import static org.junit.Assert.*;

/** Job 22: the settings screen, started directly. */
@RunWith(RobolectricTestRunner.class)
public class SettingJobTest {
    private int accountEvents;

    @Subscribe
    public void onAccount(AccountEvent event) {
        accountEvents++;
    }

    @Before
    public void setUp() {
        startServer();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void settingItemsWorkAsOnTheMeTab() {
        SettingActivity s = launch(SettingActivity.class);
        assertEquals("设置", text(s.getWindow().getDecorView(), R.id.tvTitleCenter));
        click(s, R.id.llDeleteAccount);
        assertEquals("您还未登录账号", toast());
        click(s, R.id.llFeedback);
        assertEquals(FeedbackActivity.class.getName(), nextStarted(s).getComponent().getClassName());
        click(s, R.id.llAbout);
        assertEquals(AboutActivity.class.getName(), nextStarted(s).getComponent().getClassName());
        click(s, R.id.llPrivacy);
        Intent legal = nextStarted(s);
        assertEquals(UserAgreementActivity.class.getName(), legal.getComponent().getClassName());
        assertEquals(2, legal.getIntExtra("type", 0));

        registerAndLogin("secret12");
        click(s, R.id.llExit);
        dialog().findViewById(R.id.tvOne).performClick();
        assertEquals("退出成功", toast());
        assertFalse(CacheUtils.isLogin());
        assertEquals(1, accountEvents);
    }
}
