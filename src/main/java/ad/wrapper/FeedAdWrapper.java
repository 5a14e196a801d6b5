/*
 * Decorates a FeedListener. Every callback is forwarded to delegate. The show, click and ad-event
 * callbacks first report through the AdEventReporter, using adInfo's position and getTopEcpm()
 * value. The load and playback callbacks pass straight through. Reporting is skipped while tracker
 * or adInfo is null. delegate is never checked, so it must be non-null. The fields are public and
 * can be reassigned, which is why the null check runs on every call.
 */
package ad.wrapper;

import java.util.List;

import ad.listener.FeedListener;
import ad.model2.FeedAd;
import ad.sdk.AdLoadException;
import ad.tracking.AdEventReporter;
import app.launch.BaseAdAdapter;

public class FeedAdWrapper implements FeedListener {
    public FeedListener delegate;
    public AdEventReporter tracker;
    public BaseAdAdapter adInfo; // 广告核心信息

    public FeedAdWrapper(FeedListener delegate, AdEventReporter tracker, BaseAdAdapter adInfo) {
        this.delegate = delegate;
        this.tracker = tracker;
        this.adInfo = adInfo;
    }

    @Override
    public void onShow() {
        // Show reports through reportClick before it forwards, so an exception from the reporter
        // stops the delegate from hearing of it.
        if (tracker != null && adInfo != null) {
            tracker.reportClick(adInfo.position, adInfo.getTopEcpm());
        }
        delegate.onShow();
    }

    @Override
    public void onClick() {
        if (tracker != null && adInfo != null) {
            // Click passes zero for both codes. onAdEvent passes the exception's code instead.
            tracker.reportImpressionCodes(0, 0, adInfo.position, adInfo.getTopEcpm());
        }
        delegate.onClick();
    }

    @Override
    public void onFeedLoaded(List<FeedAd> ad) {
        delegate.onFeedLoaded(ad);
    }

    @Override
    public void onPlayStart() {
        delegate.onPlayStart();
    }

    @Override
    public void onAdEvent(AdLoadException e) {
        // e is read only when reporting is active. With tracker and adInfo set, a null e throws
        // before delegate is called.
        if (tracker != null && adInfo != null) {
            tracker.reportImpressionCodes(e.getCode(), 0, adInfo.position, adInfo.getTopEcpm());
        }
        delegate.onAdEvent(e);
    }

    @Override
    public void onVideoPause() {
        delegate.onVideoPause();
    }

    @Override
    public void onVideoResume() {
        delegate.onVideoResume();
    }

    @Override
    public void onEnd() {
        delegate.onEnd();
    }

    @Override
    public void onItemLoaded(FeedAd ad) {
        delegate.onItemLoaded(ad);
    }
}
