// Stand-in for the Baidu SDK's interstitial listener, which ad.baidu.BaiduInterstitialAd implements.
package com.baidu.mobads.sdk.api;

public interface ExpressInterstitialListener {
    void onAdLoaded();

    void onAdFailed(String reason);

    void onAdShow();

    void onAdClick();

    void onAdClose();

    void onVideoComplete();
}
