package com.gallavik.wllj;

import android.app.Activity;

import com.gallavik.wllj.common.vo.OrderVO;
import com.gallavik.wllj.constants.PayTypeEnum;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.Map;

/**
 * Hands a created order to the pay app. Holds the WeChat api.
 * Whether the order gets paid is known only from the server (api/order/status).
 */
public class PayDao {
    private static final PayDao INSTANCE = new PayDao();
    private IWXAPI api;

    private PayDao() {
    }

    public static PayDao getInstance() {
        return INSTANCE;
    }

    public PayDao setActivity(Activity activity) {
        return this;
    }

    public PayDao setApi(IWXAPI api) {
        this.api = api;
        return this;
    }

    /**
     * Starts the pay app for the order. WeChat: a PayReq built from the order's payParams, when
     * an api is set and WeChat is installed. The Alipay SDK is not part of the app, so an Alipay
     * order goes on to the status polling only. Call on the main thread.
     */
    void startPay(PayTypeEnum payType, OrderVO order) {
        if (payType == PayTypeEnum.WXPAY_APP && api != null && api.isWXAppInstalled()) {
            Map<String, String> params = order.getPayParams();
            PayReq req = new PayReq();
            req.appId = params.get("appid");
            req.partnerId = params.get("partnerid");
            req.prepayId = params.get("prepayid");
            req.nonceStr = params.get("noncestr");
            req.timeStamp = params.get("timestamp");
            req.packageValue = params.get("package");
            req.sign = params.get("sign");
            api.sendReq(req);
        }
    }
}
