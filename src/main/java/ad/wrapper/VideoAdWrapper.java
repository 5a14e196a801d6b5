/*
 * Decorates a VideoListener. Show, click and ad-event callbacks also report to the AdEventReporter
 * with adInfo's position and getTopEcpm() value. Play end, skip, close and load only forward to
 * delegate. Reporting needs non-null tracker and adInfo, and delegate must be non-null.
 */
package ad.wrapper;

import ad.listener.VideoListener;
import ad.model2.VideoAd;
import ad.sdk.AdLoadException;
import ad.tracking.AdEventReporter;
import app.launch.BaseAdAdapter;

public class VideoAdWrapper implements VideoListener {
    public VideoListener delegate;
    public AdEventReporter tracker;
    public BaseAdAdapter adInfo; // 广告核心信息

    public VideoAdWrapper(VideoListener delegate, AdEventReporter tracker, BaseAdAdapter adInfo) {
        this.delegate = delegate;
        this.tracker = tracker;
        this.adInfo = adInfo;
    }
    @Override
    public void onShow() {
        // Show forwards before it reports, the reverse of click and onAdEvent. An exception from
        // delegate skips the reportClick call.
        delegate.onShow();
        if (tracker != null && adInfo != null) {
            tracker.reportClick(adInfo.position, adInfo.getTopEcpm());
        }
    }

    @Override
    public void onClick() {
        if (tracker != null && adInfo != null) {
            // Click reports zero codes and then forwards.
            tracker.reportImpressionCodes(0, 0, adInfo.position, adInfo.getTopEcpm());
        }
        delegate.onClick();
    }

    @Override
    public void onPlayEnd() {
        delegate.onPlayEnd();
    }


    @Override
    public void onAdEvent(AdLoadException e) {
        // Reports the exception's code with a second code of zero. e is dereferenced only when
        // both tracker and adInfo are set.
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
    public void onSkippedVideo() {
        delegate.onSkippedVideo();
    }

    @Override
    public void onVideoLoaded(VideoAd ad) {
        delegate.onVideoLoaded(ad);
    }
}
