// Stand-in for the Baidu SDK's splash listener, which ad.baidu.BaiduSplashAd implements.
package com.baidu.mobads.sdk.api;

public interface SplashInteractionListener {
    void onAdLoaded();

    void onAdFailed(String reason);

    void onAdPresent();

    void onAdClick();

    void onAdSkip();

    void onAdClose();
}
