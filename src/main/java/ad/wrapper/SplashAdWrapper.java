/*
 * Decorates a SplashListener. Show, click and ad-event callbacks report to the AdEventReporter
 * with adInfo's position and getTopEcpm() value before they reach delegate. Load, close and
 * timeout forward without any report, so a timeout leaves no tracking record from this class.
 * Reporting needs both tracker and adInfo to be non-null.
 */
package ad.wrapper;

import ad.listener.SplashListener;
import ad.model2.InterstitialAd;
import ad.sdk.AdLoadException;
import ad.tracking.AdEventReporter;
import app.launch.BaseAdAdapter;

public class SplashAdWrapper implements SplashListener {
    public SplashListener delegate;
    public AdEventReporter tracker;
    public BaseAdAdapter adInfo; // 广告核心信息

    public SplashAdWrapper(SplashListener delegate, AdEventReporter tracker, BaseAdAdapter adInfo) {
        this.delegate = delegate;
        this.tracker = tracker;
        this.adInfo = adInfo;
    }

    @Override
    public void onShow() {
        // Show uses reportClick, and the report runs first.
        if (tracker != null && adInfo != null) {
            tracker.reportClick(adInfo.position, adInfo.getTopEcpm());
        }
        delegate.onShow();
    }
    @Override
    public void onClick() {
        // Click sends impression codes 0 and 0.
        if (tracker != null && adInfo != null) {
            tracker.reportImpressionCodes(0, 0, adInfo.position, adInfo.getTopEcpm());
        }
        delegate.onClick();
    }

    @Override
    public void onSplashLoaded(InterstitialAd ad) {
        delegate.onSplashLoaded(ad);
    }

    @Override
    public void onAdEvent(AdLoadException e) {
        // Error code first and second code zero. e must not be null while reporting is on.
        if (tracker != null && adInfo != null) {
            tracker.reportImpressionCodes(e.getCode(), 0, adInfo.position, adInfo.getTopEcpm());
        }
        delegate.onAdEvent(e);
    }

    @Override
    public void onAdClose() {
        delegate.onAdClose();
    }

    @Override
    public void onTimeout() {
        delegate.onTimeout();
    }
}
