/*
 * Base fragment that inflates a data-binding layout once and keeps its root view across view
 * recreations, with an optional ad controller, optional event-bus registration, a shared progress
 * dialog and activity launch helpers. onCreateView builds or reattaches the cached view and calls
 * initCreateView; onViewCreated then runs initBundle, initData and initViewObservable in that
 * order.
 */
package com.gallavik.wxdt.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.yingyongduoduo.ad.ADControl;

import org.greenrobot.eventbus.EventBus;

/**
 * Description: MVVM Fragment基类
 */
public abstract class BaseFragment<V extends ViewDataBinding> extends Fragment {
    public V viewBinding;
    public View rootView;
    protected Context context;
    public ADControl adControl;

    private ProgressDialog loadingDialog;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        //缓存的rootView需要判断是否已经被加过parent，
        // 如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
        if (rootView != null) {
            // A view cached by an earlier onCreateView is removed from its old parent before it is
            // reused; the binding and ad controller made with it are kept.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            // Only on the first call: the layout is inflated with attachToRoot false because the
            // fragment manager adds the returned view itself, and is then bound.
            rootView = inflater.inflate(initContentView(inflater, container, savedInstanceState), container, false);
            viewBinding = DataBindingUtil.bind(rootView);
            if (isUserADControl()) {
                adControl = new ADControl();
            }
        }
        context = getContext();
        // onCreateView can run several times for one fragment instance, so the isRegistered check
        // prevents a second registration.
        if (useEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initCreateView();
        //由于不是使用单个rootLayout，需要返回viewBind的RootView
        return viewBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Receives the saved state bundle, not getArguments(), so on a first creation it is null.
        initBundle(savedInstanceState);
        initData();
        initViewObservable();
    }

    protected void initBundle(Bundle bundle) {
    }

    protected void initCreateView() {
    }

    protected void initData() {
    }

    /**
     * 渲染View控件
     */
    protected abstract void initViewObservable();

    public abstract int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    protected void openActivity(Class<?> activityClass) {
        openActivity(activityClass, null);
    }

    protected void openActivity(Class<?> activityClass, Bundle bundle) {
        // requireContext throws IllegalStateException when the fragment is not attached.
        Intent intent = new Intent(getContext(), activityClass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        requireContext().startActivity(intent);
    }

    protected void showProgress() {
        showProgress("", "加载中...", false);
    }

    protected synchronized void showProgress(String title, String message, boolean cancelable) {
        if (loadingDialog == null) {
            // The dialog uses rootView's context, so onCreateView must have run before this is
            // called.
            loadingDialog = new ProgressDialog(rootView.getContext());
        }
        loadingDialog.setTitle(title);
        loadingDialog.setMessage(message);
        loadingDialog.setCancelable(cancelable);
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    protected void hideProgress() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    protected void destroyProgress() {
        hideProgress();
        loadingDialog = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyProgress();
        if (adControl != null) {
            adControl.destroyView();
            adControl = null;
        }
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

}
