/*
 * Collects an order number and asks LoginInterface.mergeFeatureFromOrder to merge features for it.
 * The answer comes back as a MergeFeatureEvent delivered by EventBus on the main thread. The
 * dialog subscribes in the constructor and unsubscribes when its window detaches, so events reach
 * it from construction until detach. On success the LoginListener is told and the dialog closes;
 * on failure a toast shows the event's message and the dialog stays open for another try.
 */
package com.gallavik.wxdt.dialog;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;

import com.blankj.utilcode.util.ScreenUtils;
import com.gallavik.wllj.InterfaceManager.LoginInterface;
import com.gallavik.wllj.event.MergeFeatureEvent;
import com.gallavik.wxdt.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MergeFeatureDialog extends BaseDialog implements View.OnClickListener {
    private Context context;
    private AppCompatEditText etName;

    /**
     * Optional: layoutEvent checks it for null before calling it.
     */
    private LoginListener loginListener;

    public MergeFeatureDialog setLoginListener(LoginListener loginListener) {
        this.loginListener = loginListener;
        return this;
    }

    public MergeFeatureDialog(Context con) {
        super(con, R.style.dialogTheme);
        context = con;
        init();
    }

    private void init() {
        // The isRegistered check keeps the same instance from being registered with EventBus
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        this.setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_merge_feature);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
        }
        WindowManager.LayoutParams params = null;
        if (window != null) {
            params = window.getAttributes();
        }
        // params stays null when there is no window, which skips the width change.
        if (params != null) {
            // Width is 95% of the screen width, truncated: 1080 pixels gives 1026.
            params.width = (int) (ScreenUtils.getScreenWidth() * 0.95);
            window.setAttributes(params);
        }

        etName = findViewById(R.id.etName);
        // Selectable text is on only above API 25 (N_MR1); on API 25 and below it is turned off.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            etName.setTextIsSelectable(true);
        } else {
            etName.setTextIsSelectable(false);
        }
        findViewById(R.id.tvLogin).setOnClickListener(this);
        findViewById(R.id.close).setOnClickListener(this);
    }

    /**
     * 合并功能结果返回
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void layoutEvent(MergeFeatureEvent event) {
        // hideProgress runs before the null check, so it is called for every event received,
        // including a null one.
        hideProgress();
        if (event == null) return;
        if (!event.isSuccess()) {
            // Concatenating with "" turns the message into a String; a null message shows as
            // "null".
            Toast.makeText(context, "" + event.getMsg(), Toast.LENGTH_SHORT).show();
        } else {
            if (loginListener != null) loginListener.onLoginSuccess();
            // The listener is notified before dismiss, while the dialog is still showing.
            dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close:
                dismiss();
                break;
            case R.id.tvLogin:
                // Leading and trailing spaces are trimmed, so an entry of only spaces counts as
                // empty in onMergeFeature.
                String name = etName.getText().toString().trim();
                onMergeFeature(name);
                break;
            default:
        }
    }

    /**
     * 根据单号合并功能
     */
    private void onMergeFeature(String name) {
        if (TextUtils.isEmpty(name)) {
            etName.setError("单号不能为空");
            Toast.makeText(context,"单号不能为空",Toast.LENGTH_SHORT).show();
        } else {
            showProgress();
            // Nothing is returned here; the outcome arrives later through layoutEvent.
            LoginInterface.mergeFeatureFromOrder(name);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (EventBus.getDefault().isRegistered(this)) {
            // Pairs with the register call in init; after this, results from a merge still in
            // progress no longer reach this dialog.
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 合并成功回调
     */
    public interface LoginListener {
        void onLoginSuccess();
    }
}
