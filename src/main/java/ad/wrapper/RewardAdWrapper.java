/*
 * Decorates a RewardListener. Show, click and ad-event callbacks report to the AdEventReporter
 * with adInfo's position and getTopEcpm() value, then forward to delegate. The reward,
 * verification, end, load and close callbacks only forward. Reporting depends on tracker and
 * adInfo being non-null, but delegate is used with no check.
 */
package ad.wrapper;

import ad.listener.RewardListener;
import ad.model2.RewardAd;
import ad.sdk.AdLoadException;
import ad.tracking.AdEventReporter;
import app.launch.BaseAdAdapter;

public class RewardAdWrapper implements RewardListener {
    public RewardListener delegate;
    public AdEventReporter tracker;
    public BaseAdAdapter adInfo; // 广告核心信息

    public RewardAdWrapper(RewardListener delegate, AdEventReporter tracker, BaseAdAdapter adInfo) {
        this.delegate = delegate;
        this.tracker = tracker;
        this.adInfo = adInfo;
    }

    @Override
    public void onShow() {
        // Show goes to reportClick before it is forwarded.
        if (tracker != null && adInfo != null) {
            tracker.reportClick(adInfo.position, adInfo.getTopEcpm());
        }
        delegate.onShow();
    }

    @Override
    public void onClick() {
        // Click reports zero codes. The reward callbacks below send no report at all.
        if (tracker != null && adInfo != null) {
            tracker.reportImpressionCodes(0, 0, adInfo.position, adInfo.getTopEcpm());
        }
        delegate.onClick();
    }

    @Override
    public void onReward() {
        delegate.onReward();
    }

    @Override
    public void onAdEvent(AdLoadException e) {
        // The exception's code is the first value passed. A null e throws here when reporting is
        // enabled.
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
    public void onRewardLoaded(RewardAd ad) {
        delegate.onRewardLoaded(ad);
    }

    @Override
    public void onRewardVerify() {
        delegate.onRewardVerify();
    }

    @Override
    public void onRewardEnd() {
        delegate.onRewardEnd();
    }
}
