package com.gallavik.wxdt.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.gallavik.wllj.CacheUtils;

import java.io.File;

/**
 * Shares the app through the system share sheet: its download URL, or its own APK file.
 */
public class ShareFileUtils {

    /**
     * Shares the "app_download_url" config of the login data as plain text.
     */
    public static void shareDownloadUrl(Context context) {
        String url = CacheUtils.getLoginData().getConfig("app_download_url", "");
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, url);
        startChooser(context, intent);
    }

    /**
     * Shares the installed APK itself as a file:// Uri. MyApplication installs an empty VmPolicy,
     * which lets a file Uri leave the app.
     */
    public static void shareApkFile(Context context) {
        File apk = new File(context.getApplicationInfo().sourceDir);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("application/vnd.android.package-archive");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(apk));
        startChooser(context, intent);
    }

    private static void startChooser(Context context, Intent intent) {
        context.startActivity(Intent.createChooser(intent, "分享到"));
    }
}
