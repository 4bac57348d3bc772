/*
 * Builds a consent dialog that cannot be cancelled. Its body text names the app and holds two
 * tappable ranges: one opens UserAgreementActivity with USER_AGREEMENT, the other with PROTOCOL.
 * The layout is inflated in onCreate, and the span offsets are worked out there from the length of
 * the app name. Tapping the primary or secondary button first dismisses the dialog, then reports
 * onConsent or onReject to the listener given through setListener. Static helpers read the screen
 * width, the screen height and a dp-to-pixel conversion from the context's display metrics.
 */
package com.gallavik.wxdt.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.gallavik.wllj.util.PublicUtil;
import com.gallavik.wxdt.R;
import com.gallavik.wxdt.activity.UserAgreementActivity;

/**
 * 第一次提示 用户协议确认弹框
 */

public class FirstProtocolDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    /**
     * Receives the consent or reject result; onClick calls it without a null check, so setListener
     * must be called before either button can be tapped.
     */
    private ProtocolClickListener listener;

    public FirstProtocolDialog(Context context) {
        // mContext is kept because init needs it later for the screen-width and app-name lookups.
        super(context, R.style.dialog_translation);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Setup runs at dialog creation rather than in the constructor, so the content view, the
        // window size and the spans are applied once the dialog is being created.
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_first_protocol);
        // Back presses and outside touches cannot close the dialog, so it closes only through the
        // two buttons.
        setCancelable(false);
        Window dialogWindow = this.getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();  //获取对话框当前的参值
            // Width is 80% of the screen width in pixels, truncated: on a 1080-pixel-wide screen
            // that is 864. Height follows the content.
            lp.width = (int) (getScreenWidth(mContext) * 0.80);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);
        }
        TextView tvContent = findViewById(R.id.tvContent);
        SpannableStringBuilder spanString = new SpannableStringBuilder();
        // Every span offset below shifts with the length of this name, so all indices are derived
        // from nameLength.
        final String name = PublicUtil.getAppName(mContext);
        spanString.append("欢迎您使用")
                .append(name)
                .append("，请您充分阅读并理解《用户协议》和《隐私政策》，点击同意按钮表示您同意以上协议\n")
                .append("1、位置权限：地图功能中需获取位置信息，用于显示您当前的位置和经纬度；\n")
                .append("2、存储权限：读取本地存储的地图等数据，禁用后无法显示地图；\n")
                .append("3.我们不会从第三方获取、共享或对外泄露用户隐私；");
        // Tapping the first bracketed range opens UserAgreementActivity with USER_AGREEMENT, using
        // the dialog's own getContext().
        ClickableSpan useClick = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                //用户协议:初次安装应用时，提示同意、使用、隐私政策声明
                UserAgreementActivity.startIntent(getContext(), UserAgreementActivity.USER_AGREEMENT);
            }
        };
        // Same as useClick but passes PROTOCOL; it is attached to the second bracketed range.
        ClickableSpan yinsiClick = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                //隐私政策:初次安装应用时，提示同意、使用、隐私政策声明
                UserAgreementActivity.startIntent(getContext(), UserAgreementActivity.PROTOCOL);
            }
        };
        //获取文字下标位置
        int nameLength = name.length();
        // Offsets are counted by hand from the literal text: 5 chars of "欢迎您使用", then the name,
        // then 10 chars up to "《用户协议》". So the first link starts at 15 + nameLength, and each link is 6
        // chars including the brackets. With a 4-char name the links are 19–25 and 26–32. Any
        // change to the text before or inside the links must update these numbers.
        int startIndex1 = 8 + nameLength + 7;
        int endIndex1 = startIndex1 + 6;
        spanString.setSpan(useClick, startIndex1, endIndex1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); //用户协议
        // Skips past "《用户协议》" (6) and "和" (1), giving 22 + nameLength.
        int startIndex2 = 8 + nameLength + 8 + 6;
        int endIndex2 = startIndex2 + 6;
        spanString.setSpan(yinsiClick, startIndex2, endIndex2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); //隐私政策

        // The text is set here and set again at the end, once the color spans and the movement
        // method are in place.
        tvContent.setText(spanString);
        //改变颜色
        spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, 8 + nameLength + 83, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); //灰色
        // The gray span set before this covers 0 to 91 + nameLength. Blue is then laid over the two link
        // ranges.
        spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#0273FF")), startIndex1, endIndex1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#0273FF")), startIndex2, endIndex2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A ClickableSpan receives taps only when the TextView uses LinkMovementMethod; without it
        // the ranges would still show but do nothing when tapped.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setText(spanString);
        // Both buttons are routed to this class's onClick, which tells them apart by view id.
        findViewById(R.id.tvPrimary).setOnClickListener(this);
        findViewById(R.id.tvSecondary).setOnClickListener(this);
    }

    /**
     * 获取屏幕的宽度
     */
    public static int getScreenWidth(Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // The metrics come from the application context's resources; only widthPixels is returned.
        displayMetrics = context.getApplicationContext().getResources().getDisplayMetrics();
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;
        return screenWidth;
    }

    /**
     * 获取屏幕的高度
     */
    public static int getScreenHeight(Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Same lookup as getScreenWidth, but it returns heightPixels.
        displayMetrics = context.getApplicationContext().getResources().getDisplayMetrics();
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;
        return screenHeight;
    }


    public static int dp2px(Context context, float dpValue) {//dp convert to px
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel for non-negative values: 10dp
        // at density 2.75 gives 27.5 + 0.5 = 28.0, so 28.
        return (int) (dpValue * density + 0.5f);
    }

    /**
     * Both callbacks fire from onClick after dismiss has already been called.
     */
    public interface ProtocolClickListener {
        /**
         * 同意确认点击
         */
        void onConsent();

        /**
         * 不同意确认点击
         */
        void onReject();
    }

    /**
     * Returns this so the call can be chained, for example new
     * FirstProtocolDialog(ctx).setListener(l).show().
     */
    public FirstProtocolDialog setListener(ProtocolClickListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        // Dismissal comes before the callback, so the listener always runs with the dialog already
        // closing.
        dismiss();
        switch (v.getId()) {
            case R.id.tvPrimary:
                listener.onConsent();
                break;
            case R.id.tvSecondary:
                listener.onReject();
                break;
        }
    }
}
