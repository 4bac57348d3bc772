/*
 * Bottom sheet for choosing a payment method for a named feature and price before paying. init
 * fills the labels and wires the two method rows and the pay button. initPayButton then shows only
 * the methods allowed by the login config and preselects one. Row taps switch the selection
 * through payType, which keeps payTypeEnum and the two check images in step. The pay button hands
 * the chosen PayTypeEnum to the PayListener given at construction.
 */
package com.gallavik.wxdt.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.gallavik.wllj.CacheUtils;
import com.gallavik.wllj.constants.PayTypeEnum;
import com.gallavik.wxdt.R;
import com.gallavik.wxdt.util.rxjava.ToastUtils;

public class DialogPayType extends Dialog implements View.OnClickListener {

    private Context context;
    private String feature;
    private String price;
    private PayListener payListener;

    /**
     * feature and price are shown as given. payListener must be non-null, because the pay button
     * calls it without a check.
     */
    public DialogPayType(Context context, String feature, String price, PayListener payListener) {
        super(context, R.style.dialogTheme);
        this.context = context;
        this.feature = feature;
        this.price = price;
        this.payListener = payListener;
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_pay_type);
        setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams lp = null;
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            dialogWindow.setWindowAnimations(R.style.BottomDialog_Animation);
            dialogWindow.setGravity(Gravity.BOTTOM);
            lp = dialogWindow.getAttributes();
        }
        if (lp != null) {
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);
        }
        TextView tvFeature = findViewById(R.id.tvFeature);
        TextView tvPrice = findViewById(R.id.tvPrice);
        wechatPay = findViewById(R.id.wechatPay);
        alipay = findViewById(R.id.alipay);
        ivAlipayCheck = findViewById(R.id.ivAlipayCheck);
        ivWechatPayCheck = findViewById(R.id.ivWechatPayCheck);
        tvFeature.setText(feature);
        tvPrice.setText(price);
        findViewById(R.id.tvPay).setOnClickListener(this);
        wechatPay.setOnClickListener(this);
        alipay.setOnClickListener(this);
        initPayButton();
    }

    /**
     * Null until payType runs. It stays null when no method is visible, and then the pay button
     * only shows a toast.
     */
    private PayTypeEnum payTypeEnum;
    private View wechatPay;
    private View alipay;

    private ImageView ivWechatPayCheck;
    private ImageView ivAlipayCheck;

    public interface PayListener {
        public void onPay(PayTypeEnum payTypeEnum);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.wechatPay:
                payType(true);
                break;
            case R.id.alipay:
                payType(false);
                break;
            case R.id.tvPay:
                if (payTypeEnum == null) {
                    ToastUtils.show("请选择支付方式");
                    return;
                }
                // The dialog is not dismissed on pay, so it stays open while the listener handles
                // the payment.
                payListener.onPay(payTypeEnum);
                break;
        }
    }


    /**
     * Maps true to WXPAY_APP and false to ALIPAY_APP, and ticks exactly one of the two check
     * icons, so the stored type always matches what is shown.
     */
    private void payType(boolean isWxPay) {
        this.payTypeEnum = isWxPay ? PayTypeEnum.WXPAY_APP : PayTypeEnum.ALIPAY_APP;
        ivWechatPayCheck.setImageResource(isWxPay ? R.drawable.ic_check_on : R.drawable.ic_check_off);
        ivAlipayCheck.setImageResource(isWxPay ? R.drawable.ic_check_off : R.drawable.ic_check_on);
    }


    /**
     * WeChat Pay is shown only when the wxappId config is non-empty, and Alipay unless
     * disableAlipay is true. Alipay takes precedence as the default: with both allowed, ALIPAY_APP
     * is selected; with only wxappId set, WXPAY_APP; with neither, nothing is selected.
     */
    private void initPayButton() {
        boolean isWxEmpty = TextUtils.isEmpty(CacheUtils.getLoginData().getConfig("wxappId", ""));
        boolean isAlipayShow = !CacheUtils.getLoginData().getConfigBoolean("disableAlipay", false);
        alipay.setVisibility(View.GONE);
        wechatPay.setVisibility(View.GONE);
        boolean isWxHave = !isWxEmpty;
        wechatPay.setVisibility(isWxHave ? View.VISIBLE : View.GONE);
        alipay.setVisibility(isAlipayShow ? View.VISIBLE : View.GONE);
        if (isAlipayShow) {
            payType(false);
        } else if (isWxHave) {
            payType(true);
        }
    }

    /**
     * Builds a WeChat API client with the same configured app id and reports whether the WeChat
     * app is installed on the device.
     */
    public boolean isWxInstall() {
        IWXAPI api = WXAPIFactory.createWXAPI(context, CacheUtils.getLoginData().getConfig("wxappId", ""));
        return api.isWXAppInstalled();
    }
}
