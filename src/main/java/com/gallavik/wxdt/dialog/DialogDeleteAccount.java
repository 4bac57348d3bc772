/*
 * Account-deletion dialog: the user types a password, and a non-empty trimmed value is passed to
 * LoginInterface.layoutAccount. The outcome arrives later as a DeleteUserEvent on the default
 * EventBus. Registration happens in init during construction and is undone in
 * onDetachedFromWindow, so results are received only between those two points. On success it shows
 * a toast, notifies the optional LoginListener and closes the dialog. On failure it shows the
 * event's message and stays open for another try.
 */
package com.gallavik.wxdt.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatEditText;

import com.blankj.utilcode.util.ScreenUtils;
import com.gallavik.wllj.InterfaceManager.LoginInterface;
import com.gallavik.wllj.event.DeleteUserEvent;
import com.gallavik.wxdt.R;
import com.gallavik.wxdt.util.rxjava.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DialogDeleteAccount extends BaseDialog implements View.OnClickListener {
    private AppCompatEditText etPassword;
    private Context context;
    /**
     * Optional callback, invoked only when a deletion event reports success.
     */
    private LoginListener loginListener;

    public DialogDeleteAccount setLoginListener(LoginListener loginListener) {
        this.loginListener = loginListener;
        return this;
    }

    public interface LoginListener {
        void onLoginSuccess();
    }

    public DialogDeleteAccount(Context context) {
        super(context, R.style.dialogTheme);
        this.context = context;
        init();
    }

    private void init() {
        // The check avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        this.setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_layout);
        WindowManager.LayoutParams lp = null;
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.CENTER);
            lp = dialogWindow.getAttributes();
        }
        if (lp != null) {
            // Width is 80% of the screen width, so 1080 px gives 864 px; the height follows the
            // content.
            lp.width = (int) (ScreenUtils.getScreenWidth() * 0.8);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);
        }
        etPassword = findViewById(R.id.etName);
        findViewById(R.id.tvPrimary).setOnClickListener(this);
        findViewById(R.id.tvSecondary).setOnClickListener(this);
    }

    /**
     * Runs on the main thread because it touches the progress dialog, shows toasts and dismisses
     * the dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void layoutEvent(DeleteUserEvent event) {
        hideProgress();

        if (event != null) {
            if (!event.isSuccess()) {
                ToastUtils.show( event.getMsg());
            } else {
                ToastUtils.show( "注销成功");
                if (loginListener != null) {
                    loginListener.onLoginSuccess();
                }
                dismiss();
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvPrimary:
                // Trimmed so that a password of only spaces counts as empty and is rejected before
                // any request.
                String password = etPassword.getText().toString().trim();
                onDeleteAccount(password);
                break;
            case R.id.tvSecondary:
                dismiss();
                break;
        }

    }


    private void onDeleteAccount(String password) {
        if (TextUtils.isEmpty(password)) {
            ToastUtils.show( "密码不能为空");
            return;
        }
        LoginInterface.layoutAccount(password);
    }


    @Override
    public void onDetachedFromWindow() {
        // Unregisters so that a detached dialog no longer receives DeleteUserEvent results.
        super.onDetachedFromWindow();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
