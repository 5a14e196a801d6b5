/*
 * Wraps a PageAdListener and forwards every callback to delegate. onLoaded, onFailed and onAdEvent
 * also report to the AdEventReporter with adInfo's position and getTopEcpm() value, and this works
 * only while tracker and adInfo are both non-null. Close and the loaded model pass straight
 * through.
 */
package ad.wrapper;

import ad.listener.PageAdListener;
import ad.model2.AdModel;
import ad.sdk.AdLoadException;
import ad.tracking.AdEventReporter;
import app.launch.BaseAdAdapter;

public class PageAdWrapper implements PageAdListener {
    public PageAdListener delegate;
    public AdEventReporter tracker;
    public BaseAdAdapter adInfo; // 广告核心信息

    public PageAdWrapper(PageAdListener delegate, AdEventReporter tracker, BaseAdAdapter adInfo) {
        this.delegate = delegate;
        this.tracker = tracker;
        this.adInfo = adInfo;
    }

    @Override
    public void onLoaded() {
        // Unlike the other callbacks, onLoaded notifies delegate before it reports. If delegate
        // throws, the reportClick call is never made.
        delegate.onLoaded();
        if (tracker != null && adInfo != null) {
            tracker.reportClick(adInfo.position, adInfo.getTopEcpm());
        }
    }

    @Override
    public void onFailed() {
        if (tracker != null && adInfo != null) {
            // Failure has no exception object to draw on, so both codes are zero.
            tracker.reportImpressionCodes(0, 0, adInfo.position, adInfo.getTopEcpm());
        }
        delegate.onFailed();
    }

    @Override
    public void onAdEvent(AdLoadException e) {
        // e must be non-null whenever tracker and adInfo are set, because its code is read here.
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
    public void onAdLoaded(AdModel ad) {
        delegate.onAdLoaded(ad);
    }
}
