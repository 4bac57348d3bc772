/*
 * Bottom confirmation dialog for the VIP agreement. The content view is inflated in the
 * constructor so setOnConfirmClickListener can be called before show. onCreate then attaches that
 * view and stretches the window full width at the bottom. The protocol link opens the agreement
 * screen, and confirm dismisses the dialog before notifying the caller.
 */
package com.gallavik.wxdt.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.gallavik.wxdt.R;
import com.gallavik.wxdt.activity.UserAgreementActivity;

public class DialogVipAgreementConfirm extends Dialog {

    private TextView mTvTitle;
    private View mContentView;
    private TextView tvConfirm;

    public DialogVipAgreementConfirm(Context context) {
        super(context, R.style.dialog_translation);
        initViews();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mContentView);

        WindowManager.LayoutParams lp = null;
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.BOTTOM);
            lp = dialogWindow.getAttributes();
        }
        if (lp != null) {
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);
        }

    }

    /**
     * Replaces any earlier confirm handler. The dialog is dismissed before the caller's listener
     * runs, so the listener sees it already closing. Returns this for chaining.
     */
    public DialogVipAgreementConfirm setOnConfirmClickListener(View.OnClickListener listener) {
        tvConfirm.setOnClickListener((button) -> {
            dismiss();
            listener.onClick(button);
        });
        return this;
    }

    private void initViews() {
        // Inflated with no parent, so the sizing comes from the window attributes set in onCreate.
        mContentView = getLayoutInflater().inflate(R.layout.dialog_vip_agreement_confirm, null);
        mTvTitle = mContentView.findViewById(R.id.tvTitle);
        tvConfirm = mContentView.findViewById(R.id.tvConfirm);
        // Opens the VIP agreement while this dialog stays open.
        mContentView.findViewById(R.id.tvProtocol).setOnClickListener((b) -> UserAgreementActivity.startIntent(this.getContext(), UserAgreementActivity.VIP_AGREEMENT));
    }
}
