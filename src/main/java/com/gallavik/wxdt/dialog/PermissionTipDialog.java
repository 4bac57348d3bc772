/*
 * Shows the title and message passed to the constructor near the top of the screen, at 90% of the
 * screen width, and outside touches do not close it. The text is filled in as soon as the dialog
 * is built, and no click handling is set up here.
 */
package com.gallavik.wxdt.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.gallavik.wxdt.R;

/**
 * 权限弹窗
 */
public class PermissionTipDialog extends Dialog {
    private String title,content;
    private Context context;

    public PermissionTipDialog(Context context,String title,String content) {
        super(context, R.style.dialogTheme);
        this.context=context;
        this.title=title;
        this.content=content;
        // Fields are assigned before init because init copies title and content into the
        // TextViews.
        init();
    }

    private void init() {
        this.setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_permission_tip);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.TOP);
        }
        WindowManager.LayoutParams params = null;
        if (window != null) {
            params = window.getAttributes();
        }
        if (params != null) {
            // A 1080-pixel screen gives a width of 972.
            params.width = (int) (ScreenUtils.getScreenWidth() * 0.90);
            window.setAttributes(params);
        }
        TextView tvTitle=findViewById(R.id.tvTitle);
        TextView tvContent=findViewById(R.id.tvContent);
        tvTitle.setText(title);
        tvContent.setText(content);
    }
}
