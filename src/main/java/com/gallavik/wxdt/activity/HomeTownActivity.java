/*
 * Hosts a HometownFragment in lay_content and passes the back button through it.
 */
package com.gallavik.wxdt.activity;

import android.os.Bundle;

import com.gallavik.wxdt.R;
import com.gallavik.wxdt.base.BaseActivity;
import com.gallavik.wxdt.databinding.ActivityHomeTownBinding;
import com.gallavik.wxdt.fragment.HometownFragment;

public class HomeTownActivity extends BaseActivity<ActivityHomeTownBinding>{

    private HometownFragment hometownFragment;
    @Override
    protected void initView() {
        // The fragment is kept in a field so onBackPressed can reach it.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.lay_content, hometownFragment = new HometownFragment())
                .commit();
    }

    @Override
    public void onBackPressed() {
        // The activity's own back handling runs only if the fragment calls this callback.
        hometownFragment.onBackPressed(() -> {
            super.onBackPressed();
        });
    }

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_home_town;
    }

    @Override
    public boolean isUserADControl() {
        return true;
    }
}
