/*
 * Base activity that sets up a window transition, inflates a data-binding layout, wires optional
 * title-bar views and an optional ad container, and offers a shared progress dialog and activity
 * launch helpers. onCreate fixes the order: transition first, then the layout, then the view
 * lookups, then the ad controller, then the subclass hook initView, and event-bus registration
 * last. Subclasses supply the layout id and opt in to ads or the event bus by overriding the
 * boolean hooks. When registered, a token event re-logs in from cached credentials and posts an
 * AccountEvent on success.
 */
package com.gallavik.wxdt.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.util.AttributeSet;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gallavik.wllj.CacheUtils;
import com.gallavik.wllj.DataResponse;
import com.gallavik.wllj.common.dto.RegisterUserDto;
import com.gallavik.wllj.common.vo.LoginVO;
import com.gallavik.wllj.common.vo.UserPassword;
import com.gallavik.wllj.event.TokenEvent;
import com.gallavik.wllj.util.PublicUtil;
import com.gallavik.wxdt.R;
import com.gallavik.wxdt.event.AccountEvent;
import com.gallavik.wxdt.util.StatusBarUtil;
import com.gallavik.wxdt.util.rxjava.RequestListener;
import com.gallavik.wxdt.util.rxjava.RetrofitUtils;
import com.yingyongduoduo.ad.ADControl;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description: MVVM Activity基类
 */
public abstract class BaseActivity<V extends ViewDataBinding> extends AppCompatActivity {
    public ADControl adControl;
    public V viewBinding;
    private ProgressDialog loadingDialog;
    protected Context context;
    private View llReturn;
    private ImageView ivReturn;
    private TextView tvTitle;
    private TextView tvTitleCenter;
    private TextView tvRight;
    private ImageView ivRight;
    private View llRight;
    //切换动画类型
    public int SLIDE_TRANS = 1;
    public int FADE_TRANS = 2;
    public int EXPLODE_TRANS = 3;
    public int NOT_TRANS = -1;
    /**
     * Starts as FADE_TRANS but is overwritten at the start of onCreate by setTransitionType().
     */
    private int transitionType = FADE_TRANS;
    private LinearLayout adLinearLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before super.onCreate and setContentView add content,
        // so the transition is set up first; calling requestFeature after content exists throws.
        transitionType = setTransitionType();
        Transition transition;
        // Runs only on API 21 and above and when the type is not NOT_TRANS (-1); the same inflated
        // transition is used for exit, enter and reenter.
        if (NOT_TRANS != transitionType && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
            if (transitionType == SLIDE_TRANS) {
                transition = TransitionInflater.from(this).inflateTransition(R.transition.slide);
            } else if (transitionType == FADE_TRANS) {
                transition = TransitionInflater.from(this).inflateTransition(R.transition.fade);
            } else if (EXPLODE_TRANS == transitionType) {
                transition = TransitionInflater.from(this).inflateTransition(R.transition.explode);
            } else {
                // Any other type, for example 5, falls back to the slide transition, the same as
                // SLIDE_TRANS.
                transition = TransitionInflater.from(this).inflateTransition(R.transition.slide);
            }
            getWindow().setExitTransition(transition);
            getWindow().setEnterTransition(transition);
            getWindow().setReenterTransition(transition);
        }
        super.onCreate(savedInstanceState);
        context = this;
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        // The title and ad lookups below depend on this call, because findViewById returns null
        // until the content view is set.
        viewBinding = DataBindingUtil.setContentView(BaseActivity.this, initContentView(savedInstanceState));
        setStatusColor();
        if (savedInstanceState != null) {
            savedInstanceState.remove("androidx.fragment.app.Fragment");
        }
        // Layouts without these ids are allowed: each title setter checks its view for null, so
        // title calls on such a layout do nothing.
        initTitle();
        initAdView();
        // The ad controller is created before initView so subclass setup can use it; onResume
        // shows the ad only when both this controller and the adLinearLayout view exist.
        if (isUserADControl()) {
            adControl = new ADControl();
        }
        initView();
        // Registration happens last, after the views are set up; onDestroy unregisters only when
        // useEventBus() still returns true and the instance is registered.
        if (useEventBus()) {
            EventBus.getDefault().register(this);
        }
    }

    protected void setStatusColor() {
        StatusBarUtil.StatusBarLightMode(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adControl != null && adLinearLayout != null)
            adControl.showAd(adLinearLayout, this);
    }

    /**
     * Subclasses override this to choose SLIDE_TRANS, FADE_TRANS, EXPLODE_TRANS or NOT_TRANS. It
     * is read before super.onCreate, so it must not depend on anything onCreate sets later.
     */
    public int setTransitionType() {
        return FADE_TRANS;
    }

    /**
     * 初始化标题
     */
    private void initTitle() {
        llReturn = findViewById(R.id.llReturn);
        ivReturn = findViewById(R.id.ivReturn);
        llRight = findViewById(R.id.llRight);
        tvTitle = findViewById(R.id.tvTitle);
        tvTitleCenter = findViewById(R.id.tvTitleCenter);
        tvRight = findViewById(R.id.tvRight);
        ivRight = findViewById(R.id.ivRight);
        setReturn();
        setTitleBold();
    }

    private void initAdView() {
        adLinearLayout = findViewById(R.id.adLinearLayout);
    }

    /**
     * 返回
     */
    private void setReturn() {
        // The return area calls onBackPressed, so a subclass that overrides back handling also
        // controls this button.
        if (llReturn != null)
            llReturn.setOnClickListener(v -> BaseActivity.this.onBackPressed());
    }

    protected void initView() {
    }

    /**
     * Overrides the platform setTitle without calling super and writes only into tvTitleCenter.
     */
    public void setTitle(CharSequence title) {
        if (tvTitleCenter != null)
            tvTitleCenter.setText(title);
    }

    /**
     * showIconBack is unboxed, so passing null throws NullPointerException; false hides the return
     * area with GONE, which also removes its space.
     */
    public void setTitle(CharSequence title, Boolean showBackIcon) {
        if (tvTitleCenter != null)
            tvTitleCenter.setText(title);
        if (llReturn != null)
            llReturn.setVisibility(showBackIcon ? View.VISIBLE : View.GONE);
    }

    public void setTitleCenter(String title) {
        if (tvTitleCenter != null)
            tvTitleCenter.setText(title);
    }

    public void setTitleCenter(CharSequence title, boolean showBackIcon) {
        if (tvTitleCenter != null)
            tvTitleCenter.setText(title);
        if (llReturn != null)
            llReturn.setVisibility(showBackIcon ? View.VISIBLE : View.GONE);
    }

    /**
     * Puts the right area in text mode: the image view is hidden and the text view shown before
     * the text is set.
     */
    public void setTitleRight(CharSequence title) {
        setRightShowImageView(false);
        if (tvRight != null)
            tvRight.setText(title);
    }

    public void setTitleRightImageView(int imageId) {
        setRightShowImageView(true);
        if (ivRight != null)
            ivRight.setImageResource(imageId);
    }

    public void setRightShow(boolean showRight) {
        if (llRight != null)
            llRight.setVisibility(showRight ? View.VISIBLE : View.GONE);
    }

    /**
     * Always makes the right container visible, then shows one of the text and image views; the
     * two children are switched only when both exist in the layout.
     */
    public void setRightShowImageView(boolean showImageView) {
        setRightShow(true);
        if (tvRight != null && ivRight != null) {
            tvRight.setVisibility(showImageView ? View.GONE : View.VISIBLE);
            ivRight.setVisibility(showImageView ? View.VISIBLE : View.GONE);
        }
    }

    public void setTitleBold() {
        if (tvTitle != null)
            PublicUtil.setTextViewBold(tvTitle);
        if (tvTitleCenter != null)
            PublicUtil.setTextViewBold(tvTitleCenter);
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    protected void showProgress() {
        showProgress("", "加载中...", false);
    }

    /**
     * Keeps one dialog per activity and reapplies title, message and cancelability on every call,
     * so a call while the dialog is showing only updates its text; show is skipped while the
     * activity is finishing.
     */
    protected synchronized void showProgress(String title, String message, boolean cancelable) {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
        }
        loadingDialog.setTitle(title);
        loadingDialog.setMessage(message);
        loadingDialog.setCancelable(cancelable);
        if (!loadingDialog.isShowing() && !isFinishing()) {
            loadingDialog.show();
        }
    }

    protected void hideProgress() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Clearing the reference makes the next showProgress build a new dialog.
     */
    protected void destroyProgress() {
        hideProgress();
        loadingDialog = null;
    }

    protected abstract int initContentView(Bundle savedInstanceState);

    protected void openActivity(Class<?> activityClass) {
        openActivity(activityClass, null);
    }

    protected void openActivity(Class<?> activityClass, Bundle bundle) {
        Intent intent = new Intent(this, activityClass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyProgress();
        if (adControl != null)
            adControl.destroyView();
        if (useEventBus()) {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        }
    }

    public boolean isUserADControl() {
        return false;
    }

    protected boolean useEventBus() {
        return false;
    }

    /**
     * Runs on the main thread and only when a subclass enables useEventBus(). A cached non-empty
     * user name starts a re-login with the cached password; an empty or null name shows a toast
     * asking the user to go back and retry.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tokenEvent(TokenEvent event) {
        UserPassword userPassword = CacheUtils.getUserPassword();
        String userName = userPassword.getUserName();
        if (!TextUtils.isEmpty(userName)) {
            login(userName, userPassword.getPassword());
        } else {
            Toast.makeText(this, "登录失效，请返回重新操作！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * On success the same credentials are cached again, the returned login data is stored, and an
     * AccountEvent is posted to subscribers.
     */
    private void login(final String username, final String password) {
        RetrofitUtils.requestData(context, true,
                RetrofitUtils.getRetrofit().login(new RegisterUserDto(username, password)),
                new RequestListener<DataResponse<LoginVO>>() {
            @Override
            public void onSuccess(DataResponse<LoginVO> resp) {
                CacheUtils.setUserNamePassword(username, password);
                CacheUtils.setLoginData(resp.getData());
                EventBus.getDefault().post(new AccountEvent());
            }
        });
    }

}
