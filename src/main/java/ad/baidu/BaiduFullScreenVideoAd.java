/*
 * Loads a full-screen video ad through the SDK and relays its lifecycle events to the
 * VideoListener held in dataHolder. init creates the SDK ad with this as its listener and starts
 * loading. onAdLoaded wraps the ad in a VideoAdWrapper and tells the LoadCallback, and setData
 * later passes that wrapper to the listener. Every later SDK event is forwarded only while a
 * listener is present.
 */
package ad.baidu;

import android.content.Context;

import app.launch.AdPositionManager;
import app.launch.BaseAdAdapter;

import ad.loader.LoadCallback;
import ad.model.VideoAdWrapper;
import ad.listener.VideoListener;
import ad.model2.VideoAd;
import ad.tracking.AdEventReporter;

import com.baidu.mobads.sdk.api.FullScreenVideoAd;

public class BaiduFullScreenVideoAd extends BaseAdAdapter<VideoListener, VideoAd> implements FullScreenVideoAd.FullScreenVideoAdListener {

    public FullScreenVideoAd fullScreenAd;

    public BaiduFullScreenVideoAd(AdPositionManager.PosHolder holder, AdEventReporter reporter) {
        super(holder);
    }

    @Override
    public void release() {
        super.release();
        fullScreenAd = null;
    }

    @Override
    public void init(Context context, LoadCallback callback) {
        // Context and callback are stored here because onAdLoaded and onAdFailed read callback
        // when the SDK answers.
        this.context = context;
        this.callback = callback;
        fullScreenAd = new FullScreenVideoAd(context, getPlacementId(), this, false);
        fullScreenAd.load();
    }

    @Override
    public int getAdType() {
        return 6;
    }

    @Override
    public void setData(VideoListener data) {
        super.setData(data);
        // setData hands over whatever adInstance holds at the call, which is still null if
        // onAdLoaded has not run.
        if(null != dataHolder.getValue()){
            dataHolder.getValue().onVideoLoaded(adInstance);
        }
    }

    @Override
    public void onAdLoaded() {
        // adInstance is only built here, so a wrapper exists only after a successful load.
        adInstance = new VideoAdWrapper<>(fullScreenAd, getAdType());
        if (null != callback) {
            callback.onLoadSuccess(this);
        }
    }

    @Override
    public void onAdFailed(String reason) {
        if (null != callback) {
            callback.onLoadError(this, -1, reason, getAdType());
        }
    }

    @Override
    public void onAdShow() {
        if (null != dataHolder.getValue()) {
            dataHolder.getValue().onClick();
        }
    }

    @Override
    public void onAdClick() {
        if (null != dataHolder.getValue()) {
            dataHolder.getValue().onShow();
        }
    }

    @Override
    public void onAdClose() {
        if (null != dataHolder.getValue()) {
            dataHolder.getValue().onAdClose();
        }
    }

    @Override
    public void onVideoComplete() {
        if (null != dataHolder.getValue()) {
            dataHolder.getValue().onPlayEnd();
        }
    }

    @Override
    public void onAdSkip() {
        if (null != dataHolder.getValue()) {
            dataHolder.getValue().onSkippedVideo();
        }
    }
}
