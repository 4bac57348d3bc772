/*
 * Prompts the user to unlock VIP, with wording chosen by type, and wires up a close button and a
 * pay button. Pay goes through LoginJudge.judge with a callback that opens PayActivity and then
 * dismisses the dialog; LoginJudge decides whether and when that callback runs.
 */
package com.gallavik.wxdt.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.gallavik.wxdt.R;
import com.gallavik.wxdt.activity.PayActivity;
import com.gallavik.wxdt.util.LoginJudge;

public class VipDialog extends BaseDialog implements View.OnClickListener {
    private Context context;
    private int type;//0：预览  其他：放大受限

    public VipDialog(Context context,int type) {
        super(context, R.style.dialogTheme);
        this.context=context;
        this.type=type;
        // init runs after type is stored because it picks the message text from type.
        init();
    }

    private void init() {
        this.setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_vip);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
        }
        WindowManager.LayoutParams params = null;
        if (window != null) {
            params = window.getAttributes();
        }
        if (params != null) {
            // Width is 82% of the screen width, truncated: 1080 pixels gives 885.
            params.width = (int) (ScreenUtils.getScreenWidth() * 0.82);
            window.setAttributes(params);
        }
        TextView tvContent=findViewById(R.id.tvContent);
        // Only 0 selects the preview text; every other value, negatives included, gets the
        // zoom-limit text.
        tvContent.setText(type==0?"超高清全球街景3D地图，解锁会员即可享受全部功能。":"想要继续放大，请解锁VIP会员。");
        findViewById(R.id.close).setOnClickListener(this);
        findViewById(R.id.payVip).setOnClickListener(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                dismiss();
                break;
            case R.id.payVip:
                // dismiss sits inside the callback, so the dialog stays open whenever LoginJudge
                // does not invoke it.
                LoginJudge.judge(context,()->{
                    context.startActivity(new Intent(context,PayActivity.class));
                    dismiss();
                });
                break;
        }
    }
}
