/*
 * Hosts a PoiStreetViewFragment built from the PoiBean and the isSearchWorld flag carried in the
 * launching intent. startIntent launches it for a result with request code REQUEST_SETTING_HOME,
 * so the caller's onActivityResult receives its outcome.
 */
package com.gallavik.wxdt.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.gallavik.wxdt.R;
import com.gallavik.wxdt.base.BaseActivity;
import com.gallavik.wxdt.databinding.ActivityPoiStreetviewBinding;
import com.gallavik.wxdt.fragment.PoiStreetViewFragment;
import com.gallavik.wxdt.map.model.PoiBean;

public class PoiStreetViewActivity extends BaseActivity<ActivityPoiStreetviewBinding> {

    public static final int REQUEST_SETTING_HOME = 124;
    private PoiStreetViewFragment mPoiStreetViewFragment;
    private PoiBean mPoi;

    /**
     * The extras keys written here match the ones read in initView.
     */
    public static void startIntent(Activity activity, PoiBean poi,boolean isSearchWorld) {
        Intent intent = new Intent(activity,PoiStreetViewActivity.class);
        intent.putExtra("poiBean",poi);
        intent.putExtra("isSearchWorld",isSearchWorld);
        activity.startActivityForResult(intent,REQUEST_SETTING_HOME);
    }
    /**
     * 初始化
     **/
    @Override
    protected void initView() {
            // Without an intent the fragment gets a null poi and isSearchWorld false.
            boolean isSearchWorld = false;
        if (getIntent() != null) {
            mPoi = getIntent().getParcelableExtra("poiBean");
            isSearchWorld = getIntent().getBooleanExtra("isSearchWorld",false);
        }
        mPoiStreetViewFragment = PoiStreetViewFragment.newInstance(mPoi, isSearchWorld);
        // replace keeps a single fragment in lay_content.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.lay_content, mPoiStreetViewFragment)
                .commit();
    }

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_poi_streetview;
    }

    /*** 获取Intent的附加数据*/
    public Bundle getExtras() {
        // Returns null when there is no intent.
        Intent intent = getIntent();
        Bundle bundle = null;
        if (null != intent) {
            bundle = intent.getExtras();
        }
        return bundle;
    }
}
