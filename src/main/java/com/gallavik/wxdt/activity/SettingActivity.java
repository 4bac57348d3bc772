/*
 * Settings screen whose rows open the feedback, agreement, privacy, share and about screens, and
 * log out or delete the account. Both account actions first check the login state and stop with a
 * toast when logged out, then ask for confirmation in a dialog. On success, each posts an
 * AccountEvent on the default EventBus so that subscribed components can react.
 */
package com.gallavik.wxdt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.gallavik.wllj.CacheUtils;
import com.gallavik.wxdt.R;
import com.gallavik.wxdt.base.BaseActivity;
import com.gallavik.wxdt.databinding.ActivitySettingBinding;
import com.gallavik.wxdt.dialog.DialogDeleteAccount;
import com.gallavik.wxdt.dialog.DialogTextViewBuilder;
import com.gallavik.wxdt.event.AccountEvent;
import com.gallavik.wxdt.util.rxjava.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class SettingActivity extends BaseActivity<ActivitySettingBinding> implements View.OnClickListener {

    @Override
    protected void initView() {
        super.initView();
        setTitleCenter("设置");
        viewBinding.llFeedback.setOnClickListener(this);
        viewBinding.llDeleteAccount.setOnClickListener(this);
        viewBinding.llExit.setOnClickListener(this);
        viewBinding.llPrivacy.setOnClickListener(this);
        viewBinding.llUserAgreement.setOnClickListener(this);
        viewBinding.llShare.setOnClickListener(this);
        viewBinding.llAbout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llFeedback:
                startActivity(new Intent(context, FeedbackActivity.class));
                break;
            case R.id.llUserAgreement:
                // One agreement screen serves both rows, and the constant passed picks which text
                // it shows.
                UserAgreementActivity.startIntent(context, UserAgreementActivity.USER_AGREEMENT);
                break;
            case R.id.llPrivacy:
                UserAgreementActivity.startIntent(context, UserAgreementActivity.PROTOCOL);
                break;
            case R.id.llExit:
                // The return leaves onClick at once, so no dialog opens when nobody is logged in.
                if (!CacheUtils.isLogin()) {
                    ToastUtils.show("您还未登录账号");
                    return;
                }
                new DialogTextViewBuilder.Builder(context, "提示",
                        "确定退出登录吗？", "确定").setContentGravity(Gravity.CENTER)
                        .twoButton("取消")
                        .listener(new DialogTextViewBuilder.ListenerRealize() {
                            @Override
                            public void oneClick() {
                                // Local login data is cleared before the event is posted, so
                                // subscribers see the logged-out state.
                                CacheUtils.exitLogin();
                                exitEvent();
                                ToastUtils.show("退出成功");
                            }
                        }).build(false);
                break;
            case R.id.llDeleteAccount:
                if (!CacheUtils.isLogin()) {
                    ToastUtils.show("您还未登录账号");
                    return;
                }
                new DialogTextViewBuilder.Builder(context, "提示",
                        "是否确定注销该账号？\n注销后将会清除该账号所有数据！", "确定")
                        .twoButton("取消")
                        .setContentGravity(Gravity.CENTER)
                        .listener(new DialogTextViewBuilder.ListenerRealize() {
                            @Override
                            public void oneClick() {
                                // Confirming only opens a second dialog. The event and the success
                                // toast follow only when that dialog reports success through its
                                // listener.
                                new DialogDeleteAccount(context)
                                        .setLoginListener(() -> {
                                            exitEvent();
                                            ToastUtils.show("注销账号成功");
                                        }).show();
                            }
                        }).build(false);
                break;
            case R.id.llShare:
                openActivity(ShareActivity.class);
                break;
            case R.id.llAbout:
                openActivity(AboutActivity.class);
                break;
        }
    }

    /**
     * Posts a new AccountEvent on the default EventBus, after both logout and account deletion.
     */
    private void exitEvent() {
        EventBus.getDefault().post(new AccountEvent());
    }

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_setting;
    }

    @Override
    public boolean isUserADControl() {
        return true;
    }

}
