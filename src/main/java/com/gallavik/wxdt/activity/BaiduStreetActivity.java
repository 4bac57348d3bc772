/*
 * Shows a street-view panorama in an AgentWeb page, either from a URL passed in directly or from a
 * latitude and longitude. For coordinates, loadStreetData converts them with
 * StreetUtils.convertLL2MC and sends a GET through HttpManager tagged with a
 * BaiduLocationMessageEvent. processBaiduLocationData receives that event on the main thread,
 * pulls the panorama ID from the reply and builds the page URL. Both paths end in loadStreetByUrl,
 * which creates the web view, so mAgentWeb stays null until it runs.
 */
package com.gallavik.wxdt.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebViewClient;
import com.gallavik.wllj.util.SharePreferenceUtils;
import com.gallavik.wxdt.R;
import com.gallavik.wxdt.base.BaseActivity;
import com.gallavik.wxdt.databinding.ActivityStreetViewBinding;
import com.gallavik.wxdt.event.StreetMessageEvent;
import com.gallavik.wxdt.util.HttpManager;
import com.gallavik.wxdt.util.StreetUtils;
import com.gallavik.wxdt.util.rxjava.ToastUtils;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaiduStreetActivity extends BaseActivity<ActivityStreetViewBinding>
        implements View.OnClickListener{

    /**
     * Passes only coordinates, so initView finds no url and takes the lookup path.
     */
    public static void startMe(Context context, double lat, double lon) {
        Intent intent = new Intent(context, BaiduStreetActivity.class);
        intent.putExtra("longitude", lon);
        intent.putExtra("latitude", lat);
        context.startActivity(intent);
    }

    public static void startMe(Context context, double lat, double lon,String title) {
        Intent intent = new Intent(context, BaiduStreetActivity.class);
        intent.putExtra("longitude", lon);
        intent.putExtra("latitude", lat);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    /**
     * With a url set, initView loads it directly and ignores coordinates.
     */
    public static void startMe(Context context, String url, String title, boolean hideTitleBar) {
        Intent intent = new Intent(context, BaiduStreetActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("hideTitleBar", hideTitleBar);
        context.startActivity(intent);
    }


    /**
     * Assigned in loadStreetByUrl; the WebViewClient created there reads it back to reload the
     * page.
     */
    private AgentWeb mAgentWeb;

    private WebView mWebView;

    @Override
    protected void initView() {
        Intent intent = getIntent();
        // Missing extras default to 0, so a start with neither url nor coordinates looks up
        // position (0, 0).
        double lat = intent.getDoubleExtra("latitude", 0);
        double lon = intent.getDoubleExtra("longitude", 0);
        String url = intent.getStringExtra("url");
        boolean hideTitleBar = intent.getBooleanExtra("hideTitleBar",false);
        String title = intent.getStringExtra("title");
        findViewById(R.id.iv_back).setOnClickListener(this);
        TextView tvTitle = findViewById(R.id.tv_title);

        // hideTitleBar true gives a white bar with a text-coloured title and a dark back icon;
        // false gives a transparent bar with a white title and icon over the page.
        viewBinding.llTitleContainer.setBackgroundColor(getResources().getColor(hideTitleBar ? R.color.white : R.color.transparent));
        viewBinding.ivBack.setImageResource(hideTitleBar ? R.drawable.return_icon : R.drawable.return_white_icon);
        viewBinding.tvTitle.setTextColor(getResources().getColor(hideTitleBar ? R.color.text : R.color.white));


        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        // A non-empty url takes priority over any coordinates.
        if (!TextUtils.isEmpty(url)) {
            loadStreetByUrl(url);
        } else {
            loadStreetData(lat, lon);
        }


    }

    private void loadStreetData(double lat, double lon) {
        // The returned map holds "x" and "y", and intValue drops the fraction, so 12958100.7 is
        // sent as 12958100.
        Map<String, Double> mc = StreetUtils.convertLL2MC(lon, lat);
        int x = mc.get("x").intValue();
        int y = mc.get("y").intValue();
        String url = String.format("http://sv.map.baidu.com/?qt=qsdata&x=%s&y=%s&action=1", x, y);
        // The reply arrives later as this same event instance, handled by
        // processBaiduLocationData.
        HttpManager.getInstance().doGet(url, new StreetMessageEvent.BaiduLocationMessageEvent());
    }

    /**
     * ThreadMode.MAIN matters because loadStreetByUrl builds views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void processBaiduLocationData(StreetMessageEvent.BaiduLocationMessageEvent locationMessageEvent) {
        if (locationMessageEvent.success) {
            String result = locationMessageEvent.result;
            // A failed request and an empty body both only toast an error, so the web area stays
            // empty.
            if (TextUtils.isEmpty(result)) {
                ToastUtils.show("加载街景出错");
                return;
            }
            // If getBaiduStreetId finds no ID, pid is empty and the page is still loaded.
            String url = "https://map.baidu.com/mobile/webapp/index/streetview/ss_heading=772.1054172772455&ss_pitch=-16.529575445825927&ss_panoType=street&third_party=uriapi&hidenav=1&pid=" + getBaiduStreetId(result);
            loadStreetByUrl(url);
        } else {
            ToastUtils.show("加载街景出错");
        }
    }


    private void loadStreetByUrl(String url) {
        System.out.println("-----"+url);
        // The web view is added to web_layout and fills it.
        LinearLayout mLinearLayout = findViewById(R.id.web_layout);//主界面是个LinearLayout
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(mLinearLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))//传入AgentWeb的父控件。
                .useDefaultIndicator()// 使用默认进度条
                .setWebViewClient(new WebViewClient(){
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                        String requestUrl = request.getUrl().toString();
                        // Links whose scheme starts with "baidumap" are never passed to the
                        // WebView; returning true consumes them. While the stored isFirstLoad
                        // flag, defaulting to true, is still true, such a link reloads the
                        // original url and writes the flag false; once it is false, these links
                        // are just swallowed.
                        if (!TextUtils.isEmpty(requestUrl) && requestUrl.startsWith("baidumap")) {
                            boolean isReload = (boolean) SharePreferenceUtils.get("isFirstLoad", true);
                            if (isReload) {
                                mAgentWeb.getUrlLoader().loadUrl(url);
                                SharePreferenceUtils.put("isFirstLoad", false);
                            }
                            return true;
                        } else {
                            return super.shouldOverrideUrlLoading(view,request);
                        }
                    }
                })
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setAgentWebWebSettings(new AbsAgentWebSettings() {
                    @Override
                    protected void bindAgentWebSupport(AgentWeb aw) {
                        // toSetting applies the library's default settings first, and the calls
                        // below then override them.
                        WebSettings webSettings = super.toSetting(aw.getWebCreator().getWebView()).getWebSettings();
                        webSettings.setJavaScriptEnabled(true);
                        webSettings.setDomStorageEnabled(true);
                        webSettings.setLoadsImagesAutomatically(true);
                        webSettings.setBlockNetworkImage(false);

                        webSettings.setUseWideViewPort(true);
                        webSettings.setLoadWithOverviewMode(true);
                        // LOAD_NO_CACHE makes every load go to the network instead of the cache.
                        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
                        // The page is requested with an iPhone Safari user-agent string in place
                        // of the WebView default.
                        String ua = "Mozilla/5.0 (iPhone; CPU iPhone OS 13_2_3 like Mac OS X) AppleWebKit/605.1.15 (KHTML, like Gecko) Version/13.0.3 Mobile/15E148 Safari/604.1 Edg/96.0.4664.110";

                        webSettings.setUserAgentString(ua);
                    }
                })
                .createAgentWeb()
                .ready()
                .go(url);
    }

    /**
     * Returns the "ID" string of the first element of the "content" array, for example "abc" from
     * {"content":[{"ID":"abc"}]}. It gives an empty string when the body isn't JSON, the array is
     * missing or empty, or the first element isn't an object.
     */
    private String getBaiduStreetId(String result) {
        String id = "";
        try {
            JSONObject jo = new JSONObject(result);
            JSONArray ja = jo.optJSONArray("content");
            if (ja != null && ja.length() > 0) {
                JSONObject ob = ja.optJSONObject(0);
                if (ob != null) {
                    id = ob.optString("ID");
                }
            }
        } catch (JSONException e) {
        }
        return id;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Still null if loadStreetByUrl never ran, for example after a failed coordinate lookup.
        if (mAgentWeb!=null){
            mAgentWeb.destroy();
        }
    }

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_street_view;
    }

    @Override
    public boolean isUserADControl() {
        return true;
    }

    /**
     * Returning true opts into the base class's EventBus handling, which processBaiduLocationData
     * relies on.
     */
    @Override
    protected boolean useEventBus() {
        return true;
    }
}
