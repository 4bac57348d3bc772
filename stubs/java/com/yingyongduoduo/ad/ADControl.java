/**
 * Stand-in for the maker's ad SDK controller (com.yingyongduoduo.ad.ADControl). Not the real SDK: no ad is
 * ever shown; the splash ad always fails at once so the splash goes on.
 */
package com.yingyongduoduo.ad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.yingyongduoduo.ad.interfaces.ADListener;

public class ADControl {

    /**
     * Splash ad: tells the listener there is no ad.
     */
    public void showKp(Activity activity, ViewGroup container, View skipView, ADListener listener) {
        if (listener != null) {
            listener.onAdFailed("no ad");
        }
    }

    /**
     * Banner ad: adds nothing.
     */
    public void showAd(LinearLayout adLinearLayout, Activity activity) {
    }

    public void destroyView() {
    }
}
