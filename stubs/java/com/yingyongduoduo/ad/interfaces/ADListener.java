/**
 * Stand-in for the maker's ad SDK listener (com.yingyongduoduo.ad.interfaces.ADListener). Not the real SDK.
 */
package com.yingyongduoduo.ad.interfaces;

public interface ADListener {
    void onAdDismissed();

    void onAdFailed(String reason);

    void onAdPresent();

    void onAdClick();

    void onAdTick(long millisUntilFinished);
}
