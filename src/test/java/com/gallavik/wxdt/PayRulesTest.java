package com.gallavik.wxdt;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.gallavik.wllj.CacheUtils;
import com.gallavik.wllj.HttpUtils;
import com.gallavik.wllj.common.CommonApiService;
import com.gallavik.wllj.common.dto.CreateOrderDto;
import com.gallavik.wllj.common.vo.LoginVO;
import com.gallavik.wllj.constants.FeatureEnum;
import com.gallavik.wllj.constants.PayTypeEnum;
import com.gallavik.wllj.util.GsonUtil;
import com.gallavik.wxdt.activity.SettingActivity;
import com.gallavik.wxdt.dialog.DialogPayType;
import com.gallavik.wxdt.dialog.MergeFeatureDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import standin.server.StandInServer;

import static com.gallavik.wxdt.JobSupport.*;
import static org.junit.Assert.*;

/** The pay rules: paid mode, feature use, the pay-type choice and merging a paid order. */
@RunWith(RobolectricTestRunner.class)
public class PayRulesTest {

    @Before
    public void setUp() {
        startServer();
    }

    private static void login(String features, String configs) {
        CacheUtils.setLoginData(GsonUtil.fromJson("{\"token\":\"t\",\"userFeatures\":[" + features
                + "],\"configs\":{" + configs + "}}", LoginVO.class));
    }

    private static String feature(boolean limitAmount, int amount, boolean limitTime, long expireTime) {
        return "{\"feature\":\"MAP_VR\",\"limitAmount\":" + limitAmount + ",\"amount\":" + amount
                + ",\"limitExpireTime\":" + limitTime + ",\"expireTime\":" + expireTime + "}";
    }

    @Test
    public void paidModeComesFromConfigAndEndsWithAUsableFeature() {
        assertFalse(CacheUtils.isNeedPay());
        CacheUtils.setConfigs(Collections.singletonMap("need_pay", "false"));
        assertFalse(CacheUtils.isPay());
        CacheUtils.setConfigs(Collections.singletonMap("need_pay", "1"));
        assertTrue(CacheUtils.isNeedPay());
        loadConfig();
        assertTrue(CacheUtils.isPay());

        long now = System.currentTimeMillis();
        login(feature(false, 0, true, now - 1000) + "," + feature(true, 0, false, 0), "");
        assertFalse(CacheUtils.canUse(FeatureEnum.MAP_VR));
        assertTrue(CacheUtils.isPay());
        login(feature(true, 3, false, 0), "");
        assertTrue(CacheUtils.canUse(FeatureEnum.MAP_VR));
        login(feature(false, 0, true, now + 60000), "");
        assertTrue(CacheUtils.canUse(FeatureEnum.MAP_VR));
        assertFalse(CacheUtils.isPay());
        CacheUtils.exitLogin();
        assertFalse(CacheUtils.canUse(FeatureEnum.MAP_VR));
    }

    @Test
    public void payTypeDialogOffersWeChatOnlyWhenConfigured() {
        SettingActivity host = launch(SettingActivity.class);
        AtomicReference<PayTypeEnum> chosen = new AtomicReference<>();
        login("", "\"wxappId\":\"wx1\",\"disableAlipay\":\"true\"");
        Dialog d = new DialogPayType(host, "1年", "58", chosen::set);
        assertEquals(View.VISIBLE, d.findViewById(R.id.wechatPay).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.alipay).getVisibility());
        d.findViewById(R.id.tvPay).performClick();
        assertEquals(PayTypeEnum.WXPAY_APP, chosen.get());

        chosen.set(null);
        login("", "\"disableAlipay\":\"true\"");
        d = new DialogPayType(host, "1年", "58", chosen::set);
        assertEquals(View.GONE, d.findViewById(R.id.wechatPay).getVisibility());
        d.findViewById(R.id.tvPay).performClick();
        idle();
        assertEquals("请选择支付方式", toast());
        assertNull(chosen.get());
    }

    @Test
    public void mergeFeatureNeedsAPaidOrder() {
        registerAndLogin("secret12");
        SettingActivity host = launch(SettingActivity.class);
        boolean[] merged = {false};
        MergeFeatureDialog d = new MergeFeatureDialog(host).setLoginListener(() -> merged[0] = true);
        d.show();
        EditText orderNo = d.findViewById(R.id.etName);
        d.findViewById(R.id.tvLogin).performClick();
        assertEquals("单号不能为空", toast());

        String no = HttpUtils.getInstance().getService(CommonApiService.class)
                .createOrder(new CreateOrderDto("1", PayTypeEnum.ALIPAY_APP)).getData().getOrderNo();
        orderNo.setText(no);
        d.findViewById(R.id.tvLogin).performClick();
        waitFor(() -> "订单未支付".equals(toast()));
        assertTrue(d.isShowing());
        assertFalse(CacheUtils.canUse(FeatureEnum.MAP_VR));

        StandInServer.markPaid(no);
        d.findViewById(R.id.tvLogin).performClick();
        waitFor(() -> merged[0]);
        assertFalse(d.isShowing());
        assertTrue(CacheUtils.canUse(FeatureEnum.MAP_VR));
    }
}
