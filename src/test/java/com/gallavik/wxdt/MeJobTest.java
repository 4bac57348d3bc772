/*
 * Drives the Me tab of the main screen under Robolectric against the local server that setUp
 * starts. The first test checks the signed-in account labels, the screen and "type" extra each row
 * starts, the share chooser, and sign-out. The second makes the account VIP through a paid order
 * and a fresh login, then deletes the account. Both tests reach the tab through openMeTab, which
 * sets main and me. The tap and confirm helpers read those fields, so openMeTab must run before
 * either helper.
 */
package com.gallavik.wxdt;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.gallavik.wllj.CacheUtils;
import com.gallavik.wllj.HttpUtils;
import com.gallavik.wllj.common.CommonApiService;
import com.gallavik.wllj.common.dto.CreateOrderDto;
import com.gallavik.wllj.common.dto.RegisterUserDto;
import com.gallavik.wllj.constants.PayTypeEnum;
import com.gallavik.wxdt.activity.AboutActivity;
import com.gallavik.wxdt.activity.FeedbackActivity;
import com.gallavik.wxdt.activity.LoginActivity;
import com.gallavik.wxdt.activity.MainActivity;
import com.gallavik.wxdt.activity.PayActivity;
import com.gallavik.wxdt.activity.ShareActivity;
import com.gallavik.wxdt.activity.UserAgreementActivity;
import com.gallavik.wxdt.util.rxjava.RetrofitUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.PaidOrders;

import static com.gallavik.wxdt.JobSupport.*;
import static org.junit.Assert.*;

/** Job 9: the Me tab. */
@RunWith(RobolectricTestRunner.class)
public class MeJobTest {
    private MainActivity main;
    private View me;

    @Before
    public void setUp() {
        startServer();
    }

    @After
    public void tearDown() {
        closeMain();
    }

    private void openMeTab() {
        main = openMain();
        click(main, R.id.menu4);
        // The view is found by the fragment tag "MeFragment" after the menu click.
        // findFragmentByTag returns null when no fragment has that tag, and getView would then
        // throw NullPointerException.
        me = main.getSupportFragmentManager().findFragmentByTag("MeFragment").getView();
    }

    /**
     * Clicks a view of the tab, lets queued work run, and returns the next activity start recorded
     * on the main screen. The test expects null for the exit row, which asks for confirmation
     * instead of opening a screen.
     */
    private Intent tap(int id) {
        me.findViewById(id).performClick();
        idle();
        return nextStarted(main);
    }

    /**
     * Presses tvOne of the current dialog. It accepts both the sign-out confirm and the first
     * delete confirm.
     */
    private void confirm() {
        dialog().findViewById(R.id.tvOne).performClick();
        idle();
    }

    @Test
    public void meTabShowsTheAccountAndOpensItsScreens() {
        loadConfig();
        String name = registerAndLogin("secret12");
        openMeTab();
        assertEquals(name, text(me, R.id.tvUserName));
        assertEquals("普通用户", text(me, R.id.tvUserType));

        // The three arrays are parallel: index i pairs a row id with the activity it must start
        // and its "type" extra. For example, index 5 (llPrivacy) expects UserAgreementActivity
        // with type 2. A missing extra reads as 0, so the first four rows pass whether they send
        // type 0 or no type at all.
        int[] ids = {R.id.payVip, R.id.llShare, R.id.llFeedback, R.id.llAbout,
                R.id.llUserAgreement, R.id.llPrivacy, R.id.llInfo, R.id.llShared};
        Class<?>[] screens = {PayActivity.class, ShareActivity.class, FeedbackActivity.class, AboutActivity.class,
                UserAgreementActivity.class, UserAgreementActivity.class, UserAgreementActivity.class, UserAgreementActivity.class};
        int[] types = {0, 0, 0, 0, 1, 2, 4, 5};
        for (int i = 0; i < ids.length; i++) {
            Intent started = tap(ids[i]);
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            assertEquals(types[i], started.getIntExtra("type", 0));
        }
        // The share icon wraps an ACTION_SEND of an APK in a chooser, so the inner intent is read
        // from EXTRA_INTENT.
        Intent chooser = tap(R.id.ivShare);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("application/vnd.android.package-archive", share.getType());

        // After the confirm, the header falls back to the login prompt with an empty type. Tapping
        // the name then opens LoginActivity.
        assertNull(tap(R.id.llExit));
        confirm();
        assertEquals("退出成功", toast());
        assertFalse(CacheUtils.isLogin());
        assertEquals("登录/注册", text(me, R.id.tvUserName));
        assertEquals("", text(me, R.id.tvUserType));
        assertEquals(LoginActivity.class.getName(), tap(R.id.tvUserName).getComponent().getClassName());
    }

    /** A VIP user (a paid order, then a fresh login) sees VIP and no buy entry; delete takes two confirms and the password. */
    @Test
    public void vipShowsAndDeleteAccountTakesTwoConfirmsAndThePassword() {
        loadConfig();
        String name = registerAndLogin("secret12");
        // Creates an order for product "2" and has the server mark it paid. The cached login data
        // is then replaced by a new login's, so the tab sees the features granted after payment.
        PaidOrders.markPaid(HttpUtils.getInstance().getService(CommonApiService.class)
                .createOrder(new CreateOrderDto("2", PayTypeEnum.ALIPAY_APP)).getData().getOrderNo());
        CacheUtils.setLoginData(RetrofitUtils.getRetrofit().login(new RegisterUserDto(name, "secret12")).blockingFirst().getData());
        openMeTab();
        assertEquals("VIP用户", text(me, R.id.tvUserType));
        assertEquals(View.GONE, me.findViewById(R.id.payVip).getVisibility());
        assertEquals(View.VISIBLE, me.findViewById(R.id.settingVip).getVisibility());

        // Deletion needs the first confirm and then the password dialog. A wrong password leaves
        // the user logged in.
        tap(R.id.llDeleteAccount);
        confirm();
        EditText password = dialog().findViewById(R.id.etName);
        password.setText("wrong12");
        dialog().findViewById(R.id.tvPrimary).performClick();
        waitFor(() -> "密码错误".equals(toast()));
        assertTrue(CacheUtils.isLogin());

        password.setText("secret12");
        dialog().findViewById(R.id.tvPrimary).performClick();
        waitFor(() -> "注销账号成功".equals(toast()));
        assertFalse(CacheUtils.isLogin());
        assertEquals("登录/注册", text(me, R.id.tvUserName));
        // After deletion, the same credentials must no longer log in on the server.
        assertFalse(RetrofitUtils.getRetrofit().login(new RegisterUserDto(name, "secret12")).blockingFirst().success());
    }
}
