package com.gallavik.wllj;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.gallavik.wllj.common.vo.OrderVO;
import com.gallavik.wllj.constants.PayTypeEnum;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.Map;

/**
 * Hands a created order to the pay app. Holds the pay screen's activity and the WeChat api.
 * Whether the order gets paid is known only from the server (api/order/status).
 */
public class PayDao {
    private static final PayDao INSTANCE = new PayDao();
    private Activity activity;
    private IWXAPI api;

    private PayDao() {
    }

    public static PayDao getInstance() {
        return INSTANCE;
    }

    public PayDao setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public PayDao setApi(IWXAPI api) {
        this.api = api;
        return this;
    }

    /**
     * Starts the pay app for the order. WeChat: a PayReq built from the order's payParams, when
     * an api is set and WeChat is installed. Alipay: the order's payParams orderInfo goes to the
     * SDK's payV2 off the main thread, as the SDK requires. Call on the main thread.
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
        } else if (payType == PayTypeEnum.ALIPAY_APP && activity != null) {
            PayTask task = new PayTask(activity);
            String orderInfo = order.getPayParams().get("orderInfo");
            AppExecutors.runNetworkIO(() -> task.payV2(orderInfo, true));
        }
    }
}
