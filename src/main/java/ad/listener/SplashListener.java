/*
 * Callbacks for splash ads, which reuse the interstitial resource type and add a timeout.
 */
package ad.listener;

import ad.model2.InterstitialAd;

public interface SplashListener extends AdListener<InterstitialAd> {
    void onShow();
    void onClick();
    void onSplashLoaded(InterstitialAd ad);
    void onAdClose();
    void onTimeout();
}
