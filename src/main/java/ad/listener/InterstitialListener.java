/*
 * Callbacks for an interstitial ad: load result, show, click, video start, video completion and
 * close.
 */
package ad.listener;

import ad.model2.InterstitialAd;

public interface InterstitialListener extends AdListener<InterstitialAd> {
    void onShow();
    void onClick();
    void onInterstitialLoaded(InterstitialAd ad);
    void onVideoStart();
    void onAdClose();
    void onVideoComplete();
}
