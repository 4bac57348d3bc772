/*
 * Collects a phone number and feedback text and validates them when the commit button is tapped.
 * It then shows a progress indicator for two seconds before a thank-you toast and closing the
 * screen.
 */
package com.gallavik.wxdt.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.gallavik.wxdt.R;
import com.gallavik.wxdt.base.BaseActivity;
import com.gallavik.wxdt.databinding.ActivityFeedbackBinding;
import com.gallavik.wxdt.util.AppValidationMgr;
import com.gallavik.wxdt.util.rxjava.ToastUtils;

public class FeedbackActivity extends BaseActivity<ActivityFeedbackBinding> implements View.OnClickListener {

    @Override
    protected void initView() {
        setTitle("投诉意见");
        viewBinding.btCommit.setOnClickListener(this);
        viewBinding.etRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, showing the raw length including spaces, for example
                // "57/200".
                viewBinding.tvInputNumber.setText(s.length() + "/200");
            }
        });
    }

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_feedback;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btCommit) {
            // Checks run in order: empty phone, then phone format, then empty feedback. The first
            // failure toasts and returns, and whitespace-only input counts as empty because of
            // trim.
            String phone = viewBinding.etPhone.getEditableText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.show("请输入手机号码");
                return;
            }
            if (!AppValidationMgr.isPhone(viewBinding.etPhone.getEditableText().toString().trim())) {
                ToastUtils.show("请输入正确的手机号码");
                return;
            }
            String feedback = viewBinding.etRemark.getEditableText().toString().trim();
            if (TextUtils.isEmpty(feedback)) {
                ToastUtils.show("请输入反馈内容");
                return;
            }
            commitInfo();
        }
    }

    private void commitInfo() {
        showProgress();
        // Runs 2000 ms with 1000 ms ticks. onTick is empty, so only onFinish has an effect.
        CountDownTimer countDownTimer = new CountDownTimer(2000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // Progress is hidden before the toast and finish so the indicator isn't left over
                // the closing screen.
                hideProgress();
                ToastUtils.show("提交成功，谢谢您的反馈！");
                finish();
            }
        };
        countDownTimer.start();
    }

    @Override
    public boolean isUserADControl() {
        return true;
    }
}
