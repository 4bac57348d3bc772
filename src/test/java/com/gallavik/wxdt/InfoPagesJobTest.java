/*
 * Tests four screens that show fixed information: the legal page for each type, the about screen
 * with its filing row, the share screen's QR code and share intent, and the feedback form's checks
 * and submit flow. Screens open through JobSupport.launch, and startServer runs before each test.
 * The private helpers chosen and qrText unwrap the intent passed to the share chooser and decode
 * the QR image with ZXing.
 */
package com.gallavik.wxdt;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallavik.wllj.CacheUtils;
import com.gallavik.wllj.common.vo.LoginVO;
import com.gallavik.wxdt.activity.AboutActivity;
import com.gallavik.wxdt.activity.FeedbackActivity;
import com.gallavik.wxdt.activity.ShareActivity;
import com.gallavik.wxdt.activity.UserAgreementActivity;
import com.google.gson.Gson;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;

import static com.gallavik.wxdt.JobSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 18 (legal pages), 19 (about), 20 (invite and share) and 21 (feedback). */
@RunWith(RobolectricTestRunner.class)
public class InfoPagesJobTest {

    @Before
    public void setUp() {
        startServer();
    }

    @Test
    public void legalPagesShowTitleAndPageWithAppCompanyAndQq() {
        // Row type − 1 holds the expected title and the page's file name for that type extra.
        String[][] pages = {{"用户协议", "user_agreement"}, {"隐私政策", "earthdq"}, {"会员服务协议", "vip_agreement"},
                {"个人信息收集清单", "earthdq_personal"}, {"第三方SDK共享清单", "earthdq_other_sdk"}};
        // Types 1 to 5 cover every row of the table. A fresh UserAgreementActivity opens for each
        // type.
        for (int type = 1; type <= 5; type++) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserAgreementActivity.class).putExtra("type", type);
            UserAgreementActivity page = launch(UserAgreementActivity.class, intent);
            assertEquals(pages[type - 1][0], text(page.getWindow().getDecorView(), R.id.tvTitleCenter));
            // The last URL loaded into the page's WebView carries the app name and the configured
            // values in the n, gs and qq query parameters.
            assertEquals("http://legal.example/" + pages[type - 1][1] + ".html?n=卫星地图街景&gs=示例科技有限公司&qq=10001",
                    shadowOf(webView(page)).getLastLoadedUrl());
        }
    }

    @Test
    public void aboutShowsAppInfoAndFilingRow() {
        AboutActivity about = launch(AboutActivity.class);
        View screen = about.getWindow().getDecorView();
        assertEquals("关于我们", text(screen, R.id.tvTitleCenter));
        // The icon is checked by the resource it was created from, not by its pixels.
        assertEquals(R.mipmap.ic_launcher, shadowOf(((ImageView) about.findViewById(R.id.ivIcon)).getDrawable()).getCreatedFromResId());
        assertEquals("卫星地图街景", text(screen, R.id.tvAppName));
        assertEquals("V1.1.9", text(screen, R.id.tvAppVersion));
        assertEquals("联系客服  QQ:10001", text(screen, R.id.tvQQ));
        assertEquals("APP备案号：京ICP备00000000号-1A", text(screen, R.id.tvAppNo));
        // Tapping the filing row must start an ACTION_VIEW intent for the filing website.
        click(about, R.id.tvAppNo);
        Intent browser = nextStarted(about);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Uri.parse("https://beian.miit.gov.cn/"), browser.getData());

        // no filing number in the manifest → the row is hidden
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName())
                .applicationInfo.metaData.remove("APP_NO");
        assertEquals(View.GONE, launch(AboutActivity.class).findViewById(R.id.tvAppNo).getVisibility());
    }

    @Test
    public void shareShowsQrCodeAndSharesApkOrDownloadUrl() throws Exception {
        ShareActivity share = launch(ShareActivity.class); // nothing configured: app name, the APK file
        assertEquals("卫星地图街景", qrText(share));
        click(share, R.id.btShare);
        Intent send = chosen(share);
        assertEquals("application/vnd.android.package-archive", send.getType());
        // Without a download URL, the share sends the installed APK file, found through the
        // application's sourceDir, as a stream.
        assertEquals(Uri.fromFile(new File(share.getApplicationInfo().sourceDir)), send.getParcelableExtra(Intent.EXTRA_STREAM));

        // Login data whose configs hold app_download_url switch both the QR content and the shared
        // item from the APK file to that URL.
        CacheUtils.setLoginData(new Gson().fromJson("{\"configs\":{\"app_download_url\":\"https://dl.example/wxdt.apk\"}}", LoginVO.class));
        ShareActivity withUrl = launch(ShareActivity.class);
        assertEquals("https://dl.example/wxdt.apk", qrText(withUrl));
        click(withUrl, R.id.btShare);
        send = chosen(withUrl);
        assertEquals("text/plain", send.getType());
        assertEquals("https://dl.example/wxdt.apk", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void feedbackChecksInputCountsAndThanks() {
        FeedbackActivity feedback = launch(FeedbackActivity.class);
        TextView phone = feedback.findViewById(R.id.etPhone);
        TextView remark = feedback.findViewById(R.id.etRemark);
        click(feedback, R.id.btCommit);
        // The checks stop at the first failing field and show only its toast: phone missing, then
        // phone invalid, then feedback text missing.
        assertEquals("请输入手机号码", toast());
        phone.setText("12345678901");
        click(feedback, R.id.btCommit);
        assertEquals("请输入正确的手机号码", toast());
        phone.setText("13812345678");
        click(feedback, R.id.btCommit);
        assertEquals("请输入反馈内容", toast());
        remark.setText("街景很清楚");
        // The counter shows the typed length out of 200; the five characters above give 5/200.
        assertEquals("5/200", text(feedback.getWindow().getDecorView(), R.id.tvInputNumber));

        click(feedback, R.id.btCommit);
        // A valid submit first shows a dialog and keeps the screen open.
        assertTrue(dialog().isShowing());
        assertFalse(feedback.isFinishing());
        // After two seconds of looper time, the thanks toast appears, the dialog closes and the
        // screen finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("提交成功，谢谢您的反馈！", toast());
        assertFalse(dialog().isShowing());
        assertTrue(feedback.isFinishing());
    }

    /**
     * Returns the intent wrapped in EXTRA_INTENT, after asserting that the started intent is a
     * chooser.
     */
    private static Intent chosen(Activity activity) {
        Intent chooser = nextStarted(activity);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    /**
     * Copies the ImageView's bitmap into ARGB pixels and decodes it with ZXing's QRCodeReader. If
     * no QR code is found, the decode throws, which fails the test.
     */
    private static String qrText(Activity activity) throws Exception {
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.imageView)).getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }
}
