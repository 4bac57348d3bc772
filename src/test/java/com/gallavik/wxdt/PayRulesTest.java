/*
 * Checks the pay rules kept by CacheUtils, using login data built from JSON instead of a real
 * login. Paid mode follows the need_pay config, and a MAP_VR entry is usable with a positive
 * amount or an unexpired time. Paid mode ends once a feature is usable. The second test drives
 * PayActivity to see which pay-type rows the login configs allow, and what happens when none is
 * shown.
 */
package com.gallavik.wxdt;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

import com.gallavik.wllj.CacheUtils;
import com.gallavik.wllj.common.vo.LoginVO;
import com.gallavik.wllj.constants.FeatureEnum;
import com.gallavik.wllj.util.GsonUtil;
import com.gallavik.wxdt.activity.PayActivity;
import com.gallavik.wxdt.dialog.DialogPayType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import static com.gallavik.wxdt.JobSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The pay rules: paid mode, feature use and the pay-type choice. */
@RunWith(RobolectricTestRunner.class)
public class PayRulesTest {

    @Before
    public void setUp() {
        startServer();
    }

    /**
     * Builds login JSON with token "t", the given feature objects inside the userFeatures array
     * and the given config pairs, then caches it as the current login.
     */
    private static void login(String features, String configs) {
        CacheUtils.setLoginData(GsonUtil.fromJson("{\"token\":\"t\",\"userFeatures\":[" + features
                + "],\"configs\":{" + configs + "}}", LoginVO.class));
    }

    /**
     * Builds one MAP_VR entry. For example, feature(true, 3, false, 0) limits by amount with 3
     * uses left and sets no time limit.
     */
    private static String feature(boolean limitAmount, int amount, boolean limitTime, long expireTime) {
        return "{\"feature\":\"MAP_VR\",\"limitAmount\":" + limitAmount + ",\"amount\":" + amount
                + ",\"limitExpireTime\":" + limitTime + ",\"expireTime\":" + expireTime + "}";
    }

    @Test
    public void paidModeComesFromConfigAndEndsWithAUsableFeature() {
        assertTrue(CacheUtils.isNeedPay()); // no config yet: paid mode
        // need_pay "false" turns paid mode off, and the string "1" turns it back on.
        CacheUtils.setConfigs(Collections.singletonMap("need_pay", "false"));
        assertFalse(CacheUtils.isPay());
        CacheUtils.setConfigs(Collections.singletonMap("need_pay", "1"));
        assertTrue(CacheUtils.isNeedPay());
        loadConfig();
        assertTrue(CacheUtils.isPay());

        long now = System.currentTimeMillis();
        // Neither entry is usable: one expired a second ago, and the other has an amount limit
        // with 0 left. Paid mode therefore stays on.
        login(feature(false, 0, true, now - 1000) + "," + feature(true, 0, false, 0), "");
        assertFalse(CacheUtils.canUse(FeatureEnum.MAP_VR));
        assertTrue(CacheUtils.isPay());
        login(feature(true, 3, false, 0), "");
        assertTrue(CacheUtils.canUse(FeatureEnum.MAP_VR));
        // An expiry one minute ahead makes the feature usable and ends paid mode. exitLogin then
        // drops the features again.
        login(feature(false, 0, true, now + 60000), "");
        assertTrue(CacheUtils.canUse(FeatureEnum.MAP_VR));
        assertFalse(CacheUtils.isPay());
        CacheUtils.exitLogin();
        assertFalse(CacheUtils.canUse(FeatureEnum.MAP_VR));
    }

    /** The pay-type choice as the user reaches it: PayActivity → 购买 → agreement confirm (WeChat isn't paid). */
    @Test
    public void payTypeDialogOffersWeChatOnlyWhenConfigured() {
        // wxappId makes the wechatPay row visible and disableAlipay hides the alipay row. The
        // WeChat check then shows the ic_check_on drawable.
        login("", "\"wxappId\":\"wx1\",\"disableAlipay\":\"true\"");
        PayActivity pay = launch(PayActivity.class);
        waitFor(() -> pay.viewBinding.recycler.getAdapter().getItemCount() == 3);
        click(pay, R.id.tvPay);
        dialog().findViewById(R.id.tvConfirm).performClick();
        Dialog d = dialog();
        assertTrue(d instanceof DialogPayType);
        assertEquals(View.VISIBLE, d.findViewById(R.id.wechatPay).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.alipay).getVisibility());
        ImageView wechatCheck = d.findViewById(R.id.ivWechatPayCheck);
        assertEquals(R.drawable.ic_check_on, shadowOf(wechatCheck.getDrawable()).getCreatedFromResId());
        d.dismiss();

        // Without wxappId neither row is shown, and paying with no choice only raises the
        // "请选择支付方式" toast.
        login("", "\"disableAlipay\":\"true\"");
        click(pay, R.id.tvPay); // the box is ticked now: straight to the choice
        d = dialog();
        assertEquals(View.GONE, d.findViewById(R.id.wechatPay).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.alipay).getVisibility());
        d.findViewById(R.id.tvPay).performClick();
        idle();
        assertEquals("请选择支付方式", toast());
    }
}
