/**
 * Stand-in for the Baidu navigation SDK's navigation engine (IBaiduNaviManager). Not the real SDK: there is
 * no engine to load, so init reports initStart and then initSuccess at once, on the calling thread.
 */
package com.baidu.navisdk.adapter.impl;

import android.content.Context;

import com.baidu.navisdk.adapter.IBaiduNaviManager;
import com.baidu.navisdk.adapter.struct.BNaviInitConfig;

public class BaiduNaviManagerImpl implements IBaiduNaviManager {

    private boolean inited;

    @Override
    public boolean isInited() {
        return inited;
    }

    @Override
    public void enableOutLog(boolean enable) {
    }

    @Override
    public void init(Context context, BNaviInitConfig config) {
        INaviInitListener listener = config.getNaviInitListener();
        if (listener != null) listener.initStart();
        inited = true;
        if (listener != null) listener.initSuccess();
    }
}
