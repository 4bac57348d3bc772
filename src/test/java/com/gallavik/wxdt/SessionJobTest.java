/*
 * Checks what happens when the cached login token is no longer accepted while PayActivity, a
 * screen that listens on EventBus, is open. The helper logs in, overwrites the cached token with
 * one the server rejects, builds the activity and waits for its products. The tests then call
 * InterfaceManager.LoginInterface.resetLoginDate and wait for the outcome. With saved credentials,
 * a new token replaces the old one, an account event is posted and the screen reloads its
 * products. Without them, a toast appears and the old token stays.
 */
package com.gallavik.wxdt;

import com.gallavik.wllj.BaseDto;
import com.gallavik.wllj.CacheUtils;
import com.gallavik.wllj.HttpUtils;
import com.gallavik.wllj.InterfaceManager;
import com.gallavik.wllj.common.CommonApiService;
import com.gallavik.wllj.common.vo.LoginVO;
import com.gallavik.wllj.common.vo.ProductVO;
import com.gallavik.wxdt.activity.PayActivity;
import com.gallavik.wxdt.adapter.ProductAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.atomic.AtomicInteger;

import static com.gallavik.wxdt.JobSupport.*;
import static org.junit.Assert.*;

/** Job 24: an expired token (the server answers 401) on a screen that listens on EventBus. */
@RunWith(RobolectricTestRunner.class)
public class SessionJobTest {
    /**
     * Kept so tearDown can pause, stop and destroy the screen; it stays null if a test fails
     * before the screen is built.
     */
    private ActivityController<PayActivity> pay;
    private AtomicInteger accountEvents;

    @Before
    public void setUp() {
        startServer();
        // Counting starts in setUp, so a zero in the second test means no account event was posted
        // at all during the test.
        accountEvents = countAccountEvents();
    }

    @After
    public void tearDown() {
        if (pay != null) pay.pause().stop().destroy();
    }

    /** Logs in, lets the token expire, opens the pay screen and waits for its products. */
    private ProductAdapter expiredOnPayScreen() {
        registerAndLogin("secret12");
        LoginVO login = CacheUtils.getLoginData();
        // Only the token is replaced; the name and password saved by registerAndLogin remain, and
        // the first test relies on them.
        login.setToken("expired");
        CacheUtils.setLoginData(login);
        pay = Robolectric.buildActivity(PayActivity.class).setup();
        ProductAdapter products = (ProductAdapter) pay.get().viewBinding.recycler.getAdapter();
        // The first product list must arrive before the token check starts, or the reference taken
        // as before would be null.
        waitFor(() -> products.getCheckedProduct() != null);
        return products;
    }

    @Test
    public void expiredTokenLogsInAgainWithTheSavedCredentials() {
        ProductAdapter products = expiredOnPayScreen();
        // The comparison below is by reference, so any reload that replaces the checked product
        // satisfies it.
        ProductVO before = products.getCheckedProduct();
        InterfaceManager.LoginInterface.resetLoginDate();
        // The screen hears of the new login and loads its products again.
        waitFor(() -> accountEvents.get() > 0 && products.getCheckedProduct() != before);
        assertNotEquals("expired", CacheUtils.getLoginData().getToken());
        assertTrue(HttpUtils.getInstance().getService(CommonApiService.class).userInfo(new BaseDto()).success());
    }

    @Test
    public void expiredTokenWithoutSavedCredentialsToasts() {
        expiredOnPayScreen();
        // Blank name and password leave nothing to log in again with.
        CacheUtils.setUserNamePassword("", "");
        InterfaceManager.LoginInterface.resetLoginDate();
        waitFor(() -> "登录失效，请返回重新操作！".equals(toast()));
        assertEquals(0, accountEvents.get());
        assertEquals("expired", CacheUtils.getLoginData().getToken());
    }
}
