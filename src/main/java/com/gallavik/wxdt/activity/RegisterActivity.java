/*
 * Registers a new account: it validates the user name, password, confirmation and agreement
 * checkbox, then sends a RegisterUserDto through RetrofitUtils and closes the page on success. The
 * agreement text carries two clickable blue spans that open the user agreement and the privacy
 * policy.
 */
package com.gallavik.wxdt.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.gallavik.wllj.ApiResponse;
import com.gallavik.wllj.common.dto.RegisterUserDto;
import com.gallavik.wxdt.R;
import com.gallavik.wxdt.base.BaseActivity;
import com.gallavik.wxdt.databinding.ActivityRegisterBinding;
import com.gallavik.wxdt.util.rxjava.RequestListener;
import com.gallavik.wxdt.util.rxjava.RetrofitUtils;
import com.gallavik.wxdt.util.rxjava.ToastUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegisterActivity extends BaseActivity<ActivityRegisterBinding> {

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_register;
    }

    @Override
    protected void initView() {
        initProtocol();
        viewBinding.btnRegister.setOnClickListener(v -> register());
        viewBinding.ivClose.setOnClickListener(v -> finish());
        viewBinding.tvReturn.setOnClickListener(v -> finish());
    }

    private void initProtocol() {
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        String protocol = "已阅读并同意《用户协议》、《隐私政策》";
        stringBuilder.append(protocol);

        // 创建用户协议点击监听器
        ClickableSpan userAgreementClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View v) {
                UserAgreementActivity.startIntent(context, UserAgreementActivity.USER_AGREEMENT);
            }
        };

        // 创建隐私政策点击监听器
        ClickableSpan privacyPolicyClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View v) {
                UserAgreementActivity.startIntent(context, UserAgreementActivity.PROTOCOL);
            }
        };

        // Offsets count characters of the protocol text: 《用户协议》 occupies indices 6 to 11, so end
        // 12 is exclusive; 《隐私政策》 runs from 13 to the length, 19, skipping the 、 at 12.
        int userAgreementStart = 6;
        int userAgreementEnd = userAgreementStart + 6;

        // 设置用户协议点击事件
        stringBuilder.setSpan(userAgreementClickableSpan, userAgreementStart, userAgreementEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 设置隐私政策点击事件
        stringBuilder.setSpan(privacyPolicyClickableSpan, userAgreementEnd + 1, stringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        viewBinding.cbProtocol.setText(stringBuilder);

        //富文本展示
        stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#1077FF")), userAgreementStart, userAgreementEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#1077FF")), userAgreementEnd + 1, stringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        // LinkMovementMethod is what lets taps reach the ClickableSpans' onClick.
        viewBinding.cbProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        viewBinding.cbProtocol.setText(stringBuilder);
    }

    private void register() {
        String userName = viewBinding.etUserName.getText().toString().trim();
        String pwd = viewBinding.etPassword.getText().toString().trim();
        String pwdC = viewBinding.etPasswordConfirm.getText().toString().trim();
        // Lengths are measured after trimming: "ab" fails and "abc" passes. Checks run in order,
        // and the first failure shows its toast and stops registration.
        if (userName.length() < 3 || userName.length() > 11) {
            ToastUtils.show("请输入3-11位的用户名");
            return;
        }
        if (pwd.length() < 6 || pwd.length() > 16) {
            ToastUtils.show("请输入6-16位的密码");
            return;
        }
        if (hasSpecialCharacter(pwd)) {
            ToastUtils.show("密码只能输入字母和数字");
            return;
        }
        if (!pwd.equals(pwdC)) {
            ToastUtils.show("两次输入的密码不一致");
            return;
        }
        if (!viewBinding.cbProtocol.isChecked()) {
            ToastUtils.show("请先勾选同意用户协议和隐私政策");
            return;
        }

        // Only the success case is handled here: it shows a toast and closes the page.
        RetrofitUtils.request(context, true, RetrofitUtils.getRetrofit().register(new RegisterUserDto(userName, pwd)), new RequestListener<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse apiResponse) {
                ToastUtils.show("注册成功！");
                finish();
            }
        });
    }


    /**
     * find() returns true as soon as any one of the listed ASCII or full-width punctuation
     * characters occurs, e.g. "abc!123" yields true and "abc123" false.
     */
    private Boolean hasSpecialCharacter(String str) {
        String regex = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(str);
        return matcher.find();
    }
}
