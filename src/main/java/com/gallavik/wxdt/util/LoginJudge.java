/*
 * Runs the caller's action only when CacheUtils reports a logged-in user. Otherwise it shows a
 * two-button login prompt whose confirm button opens LoginActivity, and the listener is not called
 * on that path.
 */
package com.gallavik.wxdt.util;

import android.content.Context;
import android.content.Intent;

import com.gallavik.wllj.CacheUtils;
import com.gallavik.wxdt.activity.LoginActivity;
import com.gallavik.wxdt.dialog.DialogTextViewBuilder;

public class LoginJudge {

    public static void judge(Context context, LoginJudgeListener listener){
        if (CacheUtils.isLogin()){
            listener.onLogin();
        } else {
            new DialogTextViewBuilder.Builder(context, "登录提示", "当前功能需登录，请先注册登录账号！", "登录").twoButton( "取消").listener(new DialogTextViewBuilder.ListenerRealize() {
                @Override
                public void oneClick() {
                    context.startActivity(new Intent(context, LoginActivity.class));
                }
            }).build(false);

        }

    }

    /**
     * Called synchronously from judge, on the caller's thread.
     */
    public interface LoginJudgeListener {
        void onLogin();
    }
}
