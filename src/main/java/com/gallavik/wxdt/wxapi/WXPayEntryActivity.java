/*
 * Receives WeChat SDK callbacks. The SDK is created with the app id from the cached login config,
 * and handleIntent routes the launching or new intent to onReq or onResp. Every path ends by
 * finishing the activity.
 */
package com.gallavik.wxdt.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.gallavik.wllj.CacheUtils;
import com.gallavik.wllj.event.PayResultEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat pay calls back here. Success is left to PayActivity, which polls the order status;
 * a cancel or a failure is posted as a PayResultEvent. The activity shows nothing and finishes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, CacheUtils.getLoginData().getConfig("wxappId", ""));
        // handleIntent returns false for an intent the SDK cannot parse, and then no callback
        // would close the activity.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest delivery.
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only pay responses are looked at. ERR_OK posts nothing, and any error code other than a
        // cancel gets the generic failure message.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                EventBus.getDefault().post(new PayResultEvent().setSuccess(false).setResult("支付已取消"));
            } else if (resp.errCode != BaseResp.ErrCode.ERR_OK) {
                EventBus.getDefault().post(new PayResultEvent().setSuccess(false).setResult("支付失败"));
            }
        }
        finish();
    }
}
