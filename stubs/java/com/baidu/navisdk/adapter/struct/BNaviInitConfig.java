/**
 * Stand-in for the Baidu navigation SDK's BNaviInitConfig (settings for the navigation engine's init).
 * Not the real SDK.
 */
package com.baidu.navisdk.adapter.struct;

import com.baidu.navisdk.adapter.IBaiduNaviManager;

public class BNaviInitConfig {

    private final IBaiduNaviManager.INaviInitListener naviInitListener;

    private BNaviInitConfig(Builder builder) {
        naviInitListener = builder.naviInitListener;
    }

    public IBaiduNaviManager.INaviInitListener getNaviInitListener() {
        return naviInitListener;
    }

    public static class Builder {
        private IBaiduNaviManager.INaviInitListener naviInitListener;

        /**
         * Unlike the real SDK, which uses this path for the navigation engine's stored data, this
         * stub ignores it.
         */
        public Builder sdcardRootPath(String path) {
            return this;
        }

        public Builder naviInitListener(IBaiduNaviManager.INaviInitListener listener) {
            naviInitListener = listener;
            return this;
        }

        public BNaviInitConfig build() {
            return new BNaviInitConfig(this);
        }
    }
}
