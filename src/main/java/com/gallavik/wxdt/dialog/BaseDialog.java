/*
 * Dialog base that lets subclasses show and hide a single progress dialog, created lazily with
 * this dialog's context and reused on later calls.
 */
package com.gallavik.wxdt.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

public class BaseDialog extends Dialog {
    private ProgressDialog progressBar;
    private Context context;

    public BaseDialog(Context context) {
        super(context);
        this.context = context;
    }


    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    protected BaseDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    /**
     * Creates the progress dialog on first use and reuses it afterwards. One that is already
     * showing is dismissed first, so each call ends with a single fresh show.
     */
    public void showProgress() {
        if (progressBar == null)
            progressBar = new ProgressDialog(getContext());
        if (progressBar.isShowing())
            progressBar.dismiss();
        progressBar.show();
    }

    /**
     * Does nothing before the first showProgress call.
     */
    public void hideProgress() {
        if (progressBar != null) {
            progressBar.dismiss();
        }
    }
}
