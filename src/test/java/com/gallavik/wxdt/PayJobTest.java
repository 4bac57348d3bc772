/*
 * Drives VIP purchase on PayActivity: choosing a product, accepting the agreement, picking the pay
 * type, then waiting while the screen polls the order until the server marks it paid. Order
 * numbers reach the test through EventBus into onPay, so the test registers before each test and
 * unregisters after. Every PayActivity built by open is kept in screens and taken through pause,
 * stop and destroy in tearDown. The other tests check that destroying the screen ends its polling
 * thread and that a failed product load offers a retry.
 */
package com.gallavik.wxdt;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.gallavik.wllj.CacheUtils;
import com.gallavik.wllj.constants.FeatureEnum;
import com.gallavik.wllj.event.PayEvent;
import com.gallavik.wxdt.activity.PayActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.server.PaidOrders;

import static com.gallavik.wxdt.JobSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Job 12: buying VIP. */
@RunWith(RobolectricTestRunner.class)
public class PayJobTest {
    /**
     * Written by onPay from any PayEvent on the default bus. It stays null until the pay tap
     * produces an order, which is what the waitFor calls poll for.
     */
    private String orderNo;
    private final List<ActivityController<PayActivity>> screens = new ArrayList<>();

    @Subscribe
    public void onPay(PayEvent event) {
        orderNo = event.getOrderNo();
    }

    @Before
    public void setUp() {
        startServer();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        // Destroyed screens leave the event bus.
        for (ActivityController<PayActivity> c : screens) c.pause().stop().destroy();
    }

    private PayActivity open() {
        // setup drives the screen through create, start and resume. The controller is kept so
        // tearDown can destroy the screen.
        screens.add(Robolectric.buildActivity(PayActivity.class).setup());
        idle();
        return screens.get(screens.size() - 1).get();
    }

    /**
     * Waits for the three products, then measures and lays out the list 1080 pixels wide. Without
     * that layout pass, findViewHolderForAdapterPosition has no bound holders and returns null.
     */
    private static RecyclerView products(Activity pay) {
        RecyclerView list = pay.findViewById(R.id.recycler);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list;
    }

    @Test
    public void payingCreatesAnUnpaidOrderAndAPaidOneMakesVip() {
        loadConfig();
        registerAndLogin("secret12");
        PayActivity pay = open();
        RecyclerView list = products(pay);
        assertEquals("未解锁", text(pay.getWindow().getDecorView(), R.id.tvVipMark));
        // Position 1 starts selected. Clicking position 0 changes the per-day average to 0.66,
        // which matches the 19.9 and "1个月" shown later (19.9 / 30 ≈ 0.663).
        assertTrue(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_product_wrapper).isSelected());
        assertEquals("* 平均每天最多 0.16元", text(pay.getWindow().getDecorView(), R.id.tvPriceAverage));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("* 平均每天最多 0.66元", text(pay.getWindow().getDecorView(), R.id.tvPriceAverage));

        click(pay, R.id.tvPay);
        // The first pay tap shows the agreement dialog. Confirming it ticks the checkbox and opens
        // the pay-type dialog, where only the alipay row is visible.
        dialog().findViewById(R.id.tvConfirm).performClick();
        assertTrue(((CheckBox) pay.findViewById(R.id.checkbox)).isChecked());
        Dialog payType = dialog();
        assertEquals("19.9", text(payType.getWindow().getDecorView(), R.id.tvPrice));
        assertEquals("1个月", text(payType.getWindow().getDecorView(), R.id.tvFeature));
        assertEquals(View.GONE, payType.findViewById(R.id.wechatPay).getVisibility());
        assertEquals(View.VISIBLE, payType.findViewById(R.id.alipay).getVisibility());
        payType.findViewById(R.id.tvPay).performClick();
        // The tap creates an unpaid order whose number arrives via onPay, and MAP_VR stays
        // unusable until the server marks that order paid.
        waitFor(() -> orderNo != null);
        assertFalse(CacheUtils.canUse(FeatureEnum.MAP_VR));

        // Once the order is paid, the screen's polling shows the congratulation dialog and MAP_VR
        // becomes usable. Pressing the dialog button finishes the screen with RESULT_OK.
        PaidOrders.markPaid(orderNo);
        waitFor(() -> "恭喜您成为VIP会员！".equals(dialogText()));
        assertTrue(CacheUtils.canUse(FeatureEnum.MAP_VR));
        dialog().findViewById(R.id.tvOne).performClick();
        assertTrue(pay.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());

        // A second visit by a user who is already VIP opens with a warning dialog and the unlocked
        // mark.
        PayActivity again = open();
        assertEquals("当前已是VIP，请谨慎购买。", dialogText());
        assertEquals("已解锁", text(again.getWindow().getDecorView(), R.id.tvVipMark));
    }

    /** Leaving the page while the order is still unpaid ends the status polling. */
    @Test
    public void leavingThePageEndsThePolling() {
        loadConfig();
        registerAndLogin("secret12");
        PayActivity pay = open();
        products(pay);
        click(pay, R.id.tvPay);
        dialog().findViewById(R.id.tvConfirm).performClick();
        dialog().findViewById(R.id.tvPay).performClick();
        waitFor(() -> orderNo != null);
        // Destroying the only screen must stop the background poll. Removing its controller from
        // screens keeps tearDown from destroying it a second time.
        assertTrue(polling());
        screens.remove(0).pause().stop().destroy();
        waitFor(() -> !polling());
    }

    /**
     * Reports true while any live thread has a stack frame in a nested or anonymous class of
     * PayActivity, since those class names start with "PayActivity$".
     */
    private static boolean polling() {
        return Thread.getAllStackTraces().values().stream().anyMatch(stack -> Arrays.stream(stack)
                .anyMatch(frame -> frame.getClassName().startsWith(PayActivity.class.getName() + "$")));
    }

    @Test
    public void failedListOffersRetry() {
        registerAndLogin("secret12");
        // Points the API property at localhost port 1 so the product load fails. The finally block
        // restores the previous value, or clears the property if there was none, even when the
        // wait fails.
        String url = System.getProperty("wxdt.api");
        System.setProperty("wxdt.api", "http://localhost:1/");
        PayActivity pay;
        try {
            pay = open();
            waitFor(() -> "初始化数据失败，请重试！".equals(dialogText()));
        } finally {
            if (url == null) System.clearProperty("wxdt.api");
            else System.setProperty("wxdt.api", url);
        }
        // The retry button loads the list again with the restored address. products then waits for
        // the three items.
        dialog().findViewById(R.id.tvOne).performClick();
        products(pay);
    }
}
