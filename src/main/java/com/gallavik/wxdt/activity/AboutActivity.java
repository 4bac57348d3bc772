/*
 * Shows an about screen with the app's icon and name read from the package, a fixed version label,
 * a support QQ number and a filing number, the last two taken from manifest metadata. Tapping the
 * filing number opens the filing lookup site through an ACTION_VIEW intent.
 */
package com.gallavik.wxdt.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.gallavik.wllj.util.PublicUtil;
import com.gallavik.wxdt.R;
import com.gallavik.wxdt.base.BaseActivity;
import com.gallavik.wxdt.databinding.ActivityAboutBinding;

public class AboutActivity extends BaseActivity<ActivityAboutBinding> {

    @Override
    protected void initView() {
        setTitle("关于我们");
        ImageView imageView = findViewById(R.id.ivIcon);
        // The icon resource id comes from the package's ApplicationInfo, so it follows whatever
        // icon the manifest declares.
        imageView.setImageResource(PublicUtil.getAppInfo(this).applicationInfo.icon);

        viewBinding.tvAppName.setText(PublicUtil.getAppName(this));
        viewBinding.tvAppVersion.setText("V1.1.9");
        viewBinding.tvQQ.setText("联系客服  QQ:" + PublicUtil.metadata(this, "KEFU_QQ"));
        String appNo = PublicUtil.metadata(context, "APP_NO");
        viewBinding.tvAppNo.setText("APP备案号：" + appNo);
        // The text is set even for a null value, where concatenation shows "null", but the row is
        // then hidden when APP_NO is null or empty, so its click handler can't be reached.
        viewBinding.tvAppNo.setVisibility(TextUtils.isEmpty(appNo) ? View.GONE : View.VISIBLE);
        // OR-ing in the underline flag keeps any paint flags the view already had.
        viewBinding.tvAppNo.setPaintFlags(viewBinding.tvAppNo.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        viewBinding.tvAppNo.setOnClickListener(view -> startActivity(
                new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://beian.miit.gov.cn/"))));
    }


    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_about;
    }

    @Override
    public boolean isUserADControl() {
        return true;
    }
}
