/*
 * Runs the login screen and checks the input locally before any network call. The checks run in a
 * fixed order, and the first one that fails shows its toast and stops the rest: username length,
 * password length, punctuation in the password, then the agreement checkbox. A passing form sends
 * the name and password through RetrofitUtils. On success the credentials and returned login data
 * go into CacheUtils, an AccountEvent is posted, and the screen closes. Other buttons close the
 * screen or open RegisterActivity.
 */
package com.gallavik.wxdt.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.gallavik.wllj.CacheUtils;
import com.gallavik.wllj.DataResponse;
import com.gallavik.wllj.common.dto.RegisterUserDto;
import com.gallavik.wllj.common.vo.LoginVO;
import com.gallavik.wxdt.R;
import com.gallavik.wxdt.base.BaseActivity;
import com.gallavik.wxdt.databinding.ActivityLoginBinding;
import com.gallavik.wxdt.event.AccountEvent;
import com.gallavik.wxdt.util.rxjava.RequestListener;
import com.gallavik.wxdt.util.rxjava.RetrofitUtils;
import com.gallavik.wxdt.util.rxjava.ToastUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseActivity<ActivityLoginBinding> {

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        initProtocol();
        viewBinding.ivClose.setOnClickListener(view -> finish());
        viewBinding.btnLogin.setOnClickListener(view -> onLogin());
        viewBinding.register.setOnClickListener(view ->
                startActivity(new Intent(context, RegisterActivity.class))
        );
    }

    /**
     * Builds the agreement text with two tappable, colored ranges. Taps open UserAgreementActivity
     * on the user agreement or the privacy policy.
     */
    private void initProtocol() {
        String protocol = "已阅读并同意《用户协议》、《隐私政策》";
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        spannableString.append(protocol);
        ClickableSpan userAgreementClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                UserAgreementActivity.startIntent(context, UserAgreementActivity.USER_AGREEMENT);
            }
        };
        ClickableSpan privacyPolicyClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                UserAgreementActivity.startIntent(context, UserAgreementActivity.PROTOCOL);
            }
        };
        // Offsets are tied to protocol: 6 to 12 covers 《用户协议》 and 13 to the end covers 《隐私政策》, leaving
        // the 、 at index 12 plain. Changing the text means recomputing them.
        spannableString.setSpan(userAgreementClickableSpan, 6, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(privacyPolicyClickableSpan, 13, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        viewBinding.cbProtocol.setText(spannableString);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#1077FF")), 6, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#1077FF")), 13, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView ignores taps on ClickableSpan ranges, so neither
        // link would open.
        viewBinding.cbProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        // Sets the text again now that both color spans are on the builder, so the shown text
        // includes the blue ranges as well as the click targets.
        viewBinding.cbProtocol.setText(spannableString);
    }

    /**
     * 登录
     */
    private void onLogin() {
        final String userName = viewBinding.etUserName.getText().toString().trim();
        final String password = viewBinding.etPassword.getText().toString().trim();

        // Lengths are counted after trim, so surrounding spaces don't count: "ab" (2) and a
        // 12-character name are rejected, while 3 to 11 characters pass.
        if (userName.length() < 3 || userName.length() > 11) {
            ToastUtils.show("请输入3-11位的用户名");
        } else if (password.length() < 6 || password.length() > 16) {
            ToastUtils.show("请输入6-16位的密码");
        } else if (hasSpecialCharacter(password)) {
            ToastUtils.show("密码只能输入字母和数字");
        } else if (!viewBinding.cbProtocol.isChecked()) {
            ToastUtils.show("请先勾选同意用户协议和隐私政策");
        } else {
            // The login request reuses RegisterUserDto, built from the same trimmed name and
            // password that passed the checks above.
            RetrofitUtils.requestData(context, true
                    , RetrofitUtils.getRetrofit().login(new RegisterUserDto(userName, password))
                    , new RequestListener<DataResponse<LoginVO>>(){
                        @Override
                        public void onSuccess(DataResponse<LoginVO> response) {
                            // Stores the trimmed values, the same ones that were sent to the
                            // server.
                            CacheUtils.setUserNamePassword(userName,password);
                            CacheUtils.setLoginData(response.getData());
                            // Posted after both cache writes, so any subscriber that reads
                            // CacheUtils already sees the new login.
                            EventBus.getDefault().post(new AccountEvent());
                            ToastUtils.show("登录成功");
                            LoginActivity.this.finish();
                        }
                    }
            );
        }
    }

    /**
     * 检测有没有特殊字符
     */
    private Boolean hasSpecialCharacter(String str) {
        // The class holds ASCII and full-width punctuation, and the square brackets are escaped so
        // they count as literal members.
        String regex = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(str);
        // find() returns true on the first match anywhere, so a single listed character rejects
        // the whole string.
        return matcher.find();
    }
}
