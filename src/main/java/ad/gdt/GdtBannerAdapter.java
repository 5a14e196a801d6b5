/*
 * Wraps the SDK's unified banner view as an ad adapter. init builds the view in an Activity, sets
 * the refresh interval and starts loading. The SDK then calls onADReceive or onNoAD, and each
 * reports to the LoadCallback that init stored. setData hands the wrapper built in init to the
 * page listener, and later banner events go to the listener held in dataHolder. release destroys
 * the view.
 */
package ad.gdt;

import android.app.Activity;
import android.content.Context;

import app.launch.BaseAdAdapter;
import app.launch.AdPositionManager.PosHolder;
import ad.listener.PageAdListener;
import ad.loader.LoadCallback;
import ad.util.AdLog;
import ad.model.AdWrapper;
import ad.model2.AdModel;
import ad.sdk.AdRequestConfig;
import ad.tracking.AdEventReporter;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

/**
 * 广点通banner广告适配器
 */
public class GdtBannerAdapter extends BaseAdAdapter<PageAdListener, AdModel>
        implements UnifiedBannerADListener {

    public UnifiedBannerView bannerView;
    /**
     * Seconds passed to setRefresh: 30 when no config is given, otherwise
     * config.getTimeoutSeconds().
     */
    public final int refreshInterval;

    public GdtBannerAdapter(PosHolder position, AdRequestConfig config,
                            AdEventReporter reporter) {
        super(position);
        if (config == null) {
            refreshInterval = 30;
        } else {
            refreshInterval = config.getTimeoutSeconds();
        }
    }

    @Override
    public void release() {
        super.release();
        // bannerView stays null until init, so release before init only runs the base cleanup.
        if (bannerView != null) {
            bannerView.destroy();
        }
    }

    @Override
    public void init(final Context context, LoadCallback callback) {
        // The callback is stored before the view exists, so onADReceive and onNoAD find it once
        // loadAD runs.
        this.callback = callback;
        // The banner view needs an Activity, so any other Context fails with a RuntimeException
        // before anything is created.
        if (!(context instanceof Activity)) {
            throw new RuntimeException("加载banner需要使用Activity作为context");
        }
        bannerView = new UnifiedBannerView((Activity) context, getPlacementId(), this);
        //设置刷新时间，在loadAD之前设置
        bannerView.setRefresh(refreshInterval);
        // The wrapper is built before loading, and setData later passes this same instance to the
        // listener, so setData is meant to follow init.
        adInstance = new AdWrapper<>(bannerView, dataHolder, 1);

        // The result arrives asynchronously through onADReceive or onNoAD on this adapter.
        bannerView.loadAD();
    }

    @Override
    public int getAdType() {
        return 1;
    }

    @Override
    public void setData(PageAdListener listener) {
        super.setData(listener);
        // The listener is notified only when dataHolder holds one. Without a listener the call
        // just stores the data through super.
        if (dataHolder.getValue() != null) {
            dataHolder.getValue().onAdLoaded(adInstance);
        }
    }

    @Override
    public void onADClicked() {
        AdLog.log("onADClicked", 1);

        if (dataHolder.getValue() != null) {
            dataHolder.getValue().onLoaded();
        }
    }

    @Override
    public void onADCloseOverlay() {
        AdLog.log("onADCloseOverlay", 1);
    }

    @Override
    public void onADClosed() {
        AdLog.log("onADClosed", 1);

        if (dataHolder.getValue() != null) {
            dataHolder.getValue().onAdClose();
        }
    }

    @Override
    public void onADExposure() {
        AdLog.log("onADExposure", 1);

        if (dataHolder.getValue() != null) {
            dataHolder.getValue().onFailed();
        }
    }

    @Override
    public void onADLeftApplication() {
        AdLog.log("onADLeftApplication", 1);
    }

    @Override
    public void onADOpenOverlay() {
        AdLog.log("onADOpenOverlay", 1);
    }

    @Override
    public void onADReceive() {
        // Success is reported as soon as the SDK receives the banner, with no render or cache step
        // in between.
        if (callback != null) {
            callback.onLoadSuccess(this);
        }
    }

    @Override
    public void onNoAD(AdError error) {
        AdLog.log("onNoAd " + error.getErrorCode() + error.getErrorMsg()
                + " : " + getPlacementId(), 1);
        // The code and message are passed on unchanged from the SDK's AdError, together with
        // getAdType().
        if (callback != null) {
            callback.onLoadError(this, error.getErrorCode(), error.getErrorMsg(), getAdType());
        }
    }

}
