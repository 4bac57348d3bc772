/**
 * Stand-in for the Baidu navigation SDK's IBNRouteGuideManager (the turn-by-turn guide page). Not the real SDK:
 * guidance is a plain stand-in (see impl.BNRouteGuideManagerImpl).
 */
package com.baidu.navisdk.adapter;

import android.app.Activity;
import android.view.View;

public interface IBNRouteGuideManager {

    interface OnNavigationListener {
        /** Guidance has ended. */
        void onNaviGuideEnd();
    }

    /** Starts guidance along the last planned route and returns the guide view to show. */
    View onCreate(Activity activity, OnNavigationListener listener);

    /** Back during guidance: ends it (the listener's onNaviGuideEnd is called). */
    void onBackPressed(boolean isShowExitDialog);

    /** The host page is going away: guidance stops without calling the listener. */
    void onDestroy(boolean isNeedDestroyNaviView);
}
