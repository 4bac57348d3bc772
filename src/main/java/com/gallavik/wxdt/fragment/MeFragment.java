/*
 * Shows the account page. Every row and button in the layout goes to one click handler. The user
 * name, user-type label and VIP rows are kept in step with the cached login and payment state
 * through resetUserData. That refresh runs once in initData, again after a logout or account
 * deletion confirmed here, and whenever an AccountEvent or PayResultEvent arrives on the EventBus.
 * The fragment registers with the EventBus in initData and unregisters in onDestroyView, so events
 * reach it only between those two calls. Actions that need an account either go through LoginJudge
 * or check CacheUtils.isLogin and show a toast.
 */
package com.gallavik.wxdt.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gallavik.wllj.CacheUtils;
import com.gallavik.wllj.constants.FeatureEnum;
import com.gallavik.wllj.event.PayResultEvent;
import com.gallavik.wxdt.R;
import com.gallavik.wxdt.activity.AboutActivity;
import com.gallavik.wxdt.activity.FeedbackActivity;
import com.gallavik.wxdt.activity.LoginActivity;
import com.gallavik.wxdt.activity.PayActivity;
import com.gallavik.wxdt.activity.ShareActivity;
import com.gallavik.wxdt.activity.UserAgreementActivity;
import com.gallavik.wxdt.base.BaseFragment;
import com.gallavik.wxdt.databinding.FragmentMeBinding;
import com.gallavik.wxdt.dialog.DialogDeleteAccount;
import com.gallavik.wxdt.dialog.DialogTextViewBuilder;
import com.gallavik.wxdt.event.AccountEvent;
import com.gallavik.wxdt.util.LoginJudge;
import com.gallavik.wxdt.util.ShareFileUtils;
import com.gallavik.wxdt.util.rxjava.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeFragment extends BaseFragment<FragmentMeBinding> implements View.OnClickListener {

    /**
     * Registration comes first and resetUserData comes last, so the header shows the cached state
     * as soon as the listeners are bound.
     */
    @Override
    protected void initData() {
        super.initData();
        EventBus.getDefault().register(this);
        viewBinding.payVip.setOnClickListener(this);
        viewBinding.tvUserName.setOnClickListener(this);
        viewBinding.ivShare.setOnClickListener(this);
        viewBinding.llFeedback.setOnClickListener(this);
        viewBinding.llDeleteAccount.setOnClickListener(this);
        viewBinding.llExit.setOnClickListener(this);
        viewBinding.llPrivacy.setOnClickListener(this);
        viewBinding.llUserAgreement.setOnClickListener(this);
        viewBinding.llInfo.setOnClickListener(this);
        viewBinding.llShared.setOnClickListener(this);
        viewBinding.llShare.setOnClickListener(this);
        viewBinding.llAbout.setOnClickListener(this);
        resetUserData();
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_me;
    }

    @Override
    protected void initViewObservable() {

    }

    /**
     * Dispatches on the clicked view's id; ids without a case are ignored. The payment row goes
     * through LoginJudge, so PayActivity opens only from its callback. The four legal rows all
     * open UserAgreementActivity, each with a different page constant.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.payVip:
                LoginJudge.judge(context, () -> {
                    openActivity(PayActivity.class);
                });
                break;
            case R.id.llShare:
                openActivity(ShareActivity.class);
                break;
            case R.id.ivShare:
                shareApp();
                break;
            case R.id.llFeedback:
                startActivity(new Intent(context, FeedbackActivity.class));
                break;
            case R.id.llDeleteAccount:
                // Deleting an account takes two dialogs: a confirmation, then DialogDeleteAccount.
                // Its listener refreshes the header and shows the success toast. A logged-out user
                // only gets a toast.
                if (!CacheUtils.isLogin()) {
                    ToastUtils.show("您还未登录账号");
                } else {
                    new DialogTextViewBuilder.Builder(context, "提示", "是否确定注销该账号？\n" +
                            "注销后将会清除该账号所有数据！", "确定")
                            .twoButton("取消")
                            .setContentGravity(Gravity.CENTER)
                            .listener(new DialogTextViewBuilder.ListenerRealize() {
                                @Override
                                public void oneClick() {
                                    new DialogDeleteAccount(context)
                                            .setLoginListener(() -> {
                                                resetUserData();
                                                ToastUtils.show("注销账号成功");
                                            })
                                            .show();
                                }
                            })
                            .build(false);

                }
                break;
            case R.id.llExit:
                if (!CacheUtils.isLogin()) {
                    ToastUtils.show("您还未登录账号");
                } else {
                    new DialogTextViewBuilder.Builder(context, "提示", "确定退出登录吗？", "确定")
                            .setContentGravity(Gravity.CENTER)
                            .twoButton("取消")
                            .listener(new DialogTextViewBuilder.ListenerRealize() {
                                @Override
                                public void oneClick() {
                                    // The cached login is cleared before resetUserData, so the
                                    // refresh reads the logged-out state and shows the login
                                    // prompt instead of the old name.
                                    CacheUtils.exitLogin();
                                    resetUserData();
                                    ToastUtils.show("退出成功");
                                }
                            })
                            .build(false);
                }
                break;
            case R.id.tvUserName:
                // Tapping the name acts only when logged out; for a logged-in user the tap does
                // nothing.
                if (!CacheUtils.isLogin()) {
                    startActivity(new Intent(context, LoginActivity.class));
                }
                break;
            case R.id.llUserAgreement:
                UserAgreementActivity.startIntent(context, UserAgreementActivity.USER_AGREEMENT);
                break;
            case R.id.llPrivacy:
                UserAgreementActivity.startIntent(context, UserAgreementActivity.PROTOCOL);
                break;
            case R.id.llInfo:
                UserAgreementActivity.startIntent(context, UserAgreementActivity.INFO_PROTOCOL);
                break;
            case R.id.llShared:
                UserAgreementActivity.startIntent(context, UserAgreementActivity.SHARED_PROTOCOL);
                break;
            case R.id.llAbout:
                openActivity(AboutActivity.class);
                break;
        }
    }

    /**
     * Chooses what to share from the app_download_url entry in the cached login config. An empty
     * or absent value shares the APK file itself; any other value shares the download link.
     */
    private void shareApp() {
        if (TextUtils.isEmpty(CacheUtils.getLoginData().getConfig("app_download_url", ""))) {
            ShareFileUtils.shareApkFile(getContext());
        } else {
            ShareFileUtils.shareDownloadUrl(getContext());
        }
    }

    /**
     * Both subscribers run on the main thread because resetUserData writes to views, so an account
     * or payment change posted from any thread repaints this page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void accountEvent(AccountEvent event) {
        resetUserData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payResultEvent(PayResultEvent event) {
        resetUserData();
    }

    /**
     * Rebuilds the header from CacheUtils on every call instead of keeping fields, so callers pass
     * no state. The user-type label depends on whether the MAP_VR feature can be used. Logged in
     * with it gives the VIP label; logged in without it gives the ordinary-user label; logged out
     * gives an empty label and the login/register prompt in place of the name. The pay row follows
     * CacheUtils.isPay alone, while settingVip needs both isNeedPay and MAP_VR access.
     */
    private void resetUserData() {
        String userName = CacheUtils.getUserPassword().getUserName();
        boolean isLogin = CacheUtils.isLogin();
        boolean vrVip = CacheUtils.canUse(FeatureEnum.MAP_VR);
        viewBinding.tvUserName.setText(isLogin ? userName : "登录/注册");
        if (isLogin) {
            viewBinding.tvUserType.setText(vrVip ? "VIP用户" : "普通用户");
        } else {
            viewBinding.tvUserType.setText("");
        }
        viewBinding.payVip.setVisibility(CacheUtils.isPay() ? View.VISIBLE : View.GONE);
        viewBinding.settingVip.setVisibility(CacheUtils.isNeedPay() && vrVip ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration in initData, so the event handlers stop writing to the
        // binding once the view is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

}
