/*
 * Wraps an InterstitialListener so that show, click and ad-event callbacks are also reported to
 * the AdEventReporter. The report uses adInfo's position and getTopEcpm() value and runs before
 * the call is forwarded to delegate. The load, video and close callbacks forward without
 * reporting. A null tracker or adInfo turns reporting off. delegate has no null check.
 */
package ad.wrapper;

import ad.listener.InterstitialListener;
import ad.model2.InterstitialAd;
import ad.sdk.AdLoadException;
import ad.tracking.AdEventReporter;
import app.launch.BaseAdAdapter;

public class InterstitialAdWrapper implements InterstitialListener {
    public InterstitialListener delegate;
    public AdEventReporter tracker;
    public BaseAdAdapter adInfo; // 广告核心信息

    public InterstitialAdWrapper(InterstitialListener delegate, AdEventReporter tracker, BaseAdAdapter adInfo) {
        this.delegate = delegate;
        this.tracker = tracker;
        this.adInfo = adInfo;
    }

    @Override
    public void onShow() {
        // Show is reported with reportClick, and the report comes first.
        if (tracker != null && adInfo != null) {
            tracker.reportClick(adInfo.position, adInfo.getTopEcpm());
        }
        delegate.onShow();
    }
    @Override
    public void onClick() {
        if (tracker != null && adInfo != null) {
            // Click reports impression codes (0, 0), so it carries no error code.
            tracker.reportImpressionCodes(0, 0, adInfo.position, adInfo.getTopEcpm());
        }
        delegate.onClick();
    }

    @Override
    public void onInterstitialLoaded(InterstitialAd ad) {
        delegate.onInterstitialLoaded(ad);
    }

    @Override
    public void onAdEvent(AdLoadException e) {
        // An error's code goes in as the first argument. For example, an exception with code 40001
        // yields reportImpressionCodes(40001, 0, position, ecpm).
        if (tracker != null && adInfo != null) {
            tracker.reportImpressionCodes(e.getCode(), 0, adInfo.position, adInfo.getTopEcpm());
        }
        delegate.onAdEvent(e);
    }

    @Override
    public void onVideoStart() {
        delegate.onVideoStart();
    }

    @Override
    public void onAdClose() {
        delegate.onAdClose();
    }

    @Override
    public void onVideoComplete() {
        delegate.onVideoComplete();
    }
}
