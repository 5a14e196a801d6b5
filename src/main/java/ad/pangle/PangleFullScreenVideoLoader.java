/*
 * Loads one full-screen video ad and exposes it as a VideoAd to a VideoListener. init requests it
 * by placement id, and the SDK answers through onFullScreenVideoAdLoad or onError, both reporting
 * to the LoadCallback. On success the ad is wrapped and its playback events are forwarded to the
 * listener held by dataHolder. A later setData delivers the wrapper through onVideoLoaded.
 */
package ad.pangle;

import android.content.Context;

import app.launch.BaseAdAdapter;
import app.launch.AdPositionManager.PosHolder;
import ad.listener.VideoListener;
import ad.loader.LoadCallback;
import ad.util.AdLog;
import ad.model.VideoAdWrapper;
import ad.model2.VideoAd;
import ad.sdk.AdRequestConfig;
import ad.tracking.AdEventReporter;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

/**
 * 穿山甲全屏视频广告适配器
 */
public class PangleFullScreenVideoLoader extends BaseAdAdapter<VideoListener, VideoAd> implements TTAdNative.FullScreenVideoAdListener {

    /**
     * Raw SDK ad from the last successful load; null before that load and again after release.
     */
    public TTFullScreenVideoAd fullScreenAd;

    public PangleFullScreenVideoLoader(PosHolder position, AdRequestConfig config, AdEventReporter reporter) {
        super(position);
    }

    @Override
    public void release() {
        super.release();
        fullScreenAd = null;
    }

    @Override
    public void init(Context context, LoadCallback callback) {
        super.init(context, callback);
        TTAdNative adNative = PangleSdkHelper.getAdManager().createAdNative(context);
        // The request carries only the placement id.
        adNative.loadFullScreenVideoAd(new AdSlot.Builder().setCodeId(getPlacementId()).build(), this);
    }

    @Override
    public int getAdType() {
        return 2;
    }

    @Override
    public void setData(VideoListener listener) {
        super.setData(listener);
        if (dataHolder.getValue() != null) {
            // Delivers adInstance as it stands, so a call before a successful load passes a value
            // this class has not set.
            dataHolder.getValue().onVideoLoaded(adInstance);
        }
    }

    @Override
    public void onError(int code, String message) {
        AdLog.log("onError " + code + message, 2);
        if (callback != null) {
            callback.onLoadError(this, code, message, getAdType());
        }
    }

    @Override
    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
        // A null ad counts as a failure with code -301.
        if (ad == null) {
            if (callback != null) {
                callback.onLoadError(this, -301, "加载无效", getAdType());
            }
            return;
        }
        fullScreenAd = ad;
        // The wrapper takes only the ad and the type; unlike the interstitial loader, no scene id
        // or auto-play flag is passed.
        adInstance = new VideoAdWrapper<>(ad, 2);
        // The listener reads dataHolder on each event, so it reaches whichever listener setData
        // installs later, and it drops events while none is held.
        ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdShow() {
                AdLog.log("onAdShow", 2);
                if (dataHolder.getValue() != null) {
                    dataHolder.getValue().onClick();
                }
            }

            @Override
            public void onAdVideoBarClick() {
                AdLog.log("onAdVideoBarClick", 2);
                if (dataHolder.getValue() != null) {
                    dataHolder.getValue().onShow();
                }
            }

            @Override
            public void onAdClose() {
                AdLog.log("onAdClose", 2);
                if (dataHolder.getValue() != null) {
                    dataHolder.getValue().onAdClose();
                }
            }

            @Override
            public void onVideoComplete() {
                AdLog.log("onVideoComplete", 2);
                if (dataHolder.getValue() != null) {
                    dataHolder.getValue().onPlayEnd();
                }
            }

            @Override
            public void onSkippedVideo() {
                AdLog.log("onSkippedVideo", 2);
                if (dataHolder.getValue() != null) {
                    // Unlike the interstitial loader, skips are forwarded to the listener here.
                    dataHolder.getValue().onSkippedVideo();
                }
            }
        });
        if (callback != null) {
            // Success is reported only after the wrapper and listener are in place.
            callback.onLoadSuccess(this);
        }
    }
}
