/*
 * Invitation screen with a QR code and a share button, both driven by the "app_download_url"
 * config entry of the login data. When that entry is empty, the button shares the app package file
 * instead of a link.
 */
package com.gallavik.wxdt.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.scwang.smart.refresh.layout.util.SmartUtil;
import com.gallavik.wllj.CacheUtils;
import com.gallavik.wllj.util.PublicUtil;
import com.gallavik.wxdt.R;
import com.gallavik.wxdt.base.BaseActivity;
import com.gallavik.wxdt.databinding.ActivityShareBinding;
import com.gallavik.wxdt.util.ShareFileUtils;
import com.gallavik.wxdt.util.ZxingUtils;

public class ShareActivity extends BaseActivity<ActivityShareBinding> implements View.OnClickListener {

    @Override
    protected void initView() {
        setTitle("邀请分享");
        viewBinding.btShare.setOnClickListener(this);
        // Encodes the download URL as a QR code 120 dp square. When the config lacks the entry,
        // the app name is encoded instead.
        Bitmap bitmap = ZxingUtils.createQRImage(CacheUtils.getLoginData().getConfig("app_download_url", PublicUtil.getAppName(this)),
                SmartUtil.dp2px(120), SmartUtil.dp2px(120), null);
        viewBinding.imageView.setImageBitmap(bitmap);
    }


    private void shareApp() {
        // A missing or empty URL, which defaults to "" here, shares the package file; any other
        // value shares the download link.
        if (TextUtils.isEmpty(CacheUtils.getLoginData().getConfig("app_download_url", "")))
            ShareFileUtils.shareApkFile(this);
        else
            ShareFileUtils.shareDownloadUrl(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btShare:
                shareApp();
                break;
        }
    }

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_share;
    }

    @Override
    public boolean isUserADControl() {
        return true;
    }
}
