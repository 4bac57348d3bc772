/**
 * Stand-in for the Baidu navigation SDK's route result page (IBNRouteResultManager). Not the real SDK: it has
 * nothing to release.
 */
package com.baidu.navisdk.adapter.impl;

import com.baidu.navisdk.adapter.IBNRouteResultManager;

public class BNRouteResultManagerImpl implements IBNRouteResultManager {

    @Override
    public void onDestroy() {
    }
}
