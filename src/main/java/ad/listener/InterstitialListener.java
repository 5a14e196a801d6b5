package ad.listener;

import ad.model2.InterstitialAd2;

/**
 * Interstitial events include video start and completion besides show, click and close.
 */
public interface InterstitialListener extends AdListener<InterstitialAd2> {
    void onShow();
    void onClick();
    void onInterstitialLoaded(InterstitialAd2 ad);
    void onVideoStart();
    void onAdClose();
    void onVideoComplete();
}
