/**
 * Stand-in for the Baidu navigation SDK's route guide manager. Not the real SDK: guidance is a plain stand-in.
 * The guide view is a plain page naming the planned route, with an exit button; exit or back ends guidance.
 */
package com.baidu.navisdk.adapter.impl;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.IBNRouteGuideManager;

import java.util.List;

public class BNRouteGuideManagerImpl implements IBNRouteGuideManager {

    private OnNavigationListener listener;

    @Override
    public View onCreate(Activity activity, OnNavigationListener listener) {
        this.listener = listener;

        List<BNRoutePlanNode> nodes = BNRoutePlanManagerImpl.getPlannedNodes();
        String route = nodes.isEmpty() ? ""
                : nodes.get(0).getName() + " → " + nodes.get(nodes.size() - 1).getName();

        LinearLayout page = new LinearLayout(activity);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setGravity(Gravity.CENTER);
        page.setBackgroundColor(Color.WHITE);
        // Taps stay on the guide page instead of reaching the views under it.
        page.setClickable(true);

        TextView text = new TextView(activity);
        text.setGravity(Gravity.CENTER);
        text.setTextSize(18);
        text.setTextColor(Color.parseColor("#333333"));
        text.setText("正在导航\n" + route);
        page.addView(text);

        Button exit = new Button(activity);
        exit.setText("退出导航");
        exit.setOnClickListener(v -> onBackPressed(false));
        page.addView(exit);

        return page;
    }

    /** The stand-in shows no exit dialog: guidance ends at once. */
    @Override
    public void onBackPressed(boolean isShowExitDialog) {
        OnNavigationListener l = listener;
        listener = null;
        if (l != null) {
            l.onNaviGuideEnd();
        }
    }

    @Override
    public void onDestroy(boolean isNeedDestroyNaviView) {
        listener = null;
    }
}
