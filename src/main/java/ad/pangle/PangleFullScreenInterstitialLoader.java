/*
 * Loads one full-screen video ad and exposes it as an interstitial to a splash-style listener.
 * init requests it by placement id only, and the SDK answers through onFullScreenVideoAdLoad or
 * onError, which report to the LoadCallback. On success the ad is wrapped with the position's
 * scene id and the autoPlay flag. Its interaction events are then forwarded to the listener held
 * by dataHolder, and a later setData delivers the wrapper through onSplashLoaded.
 */
package ad.pangle;

import android.content.Context;

import app.launch.BaseAdAdapter;
import app.launch.AdPositionManager.PosHolder;
import ad.listener.SplashListener;
import ad.loader.LoadCallback;
import ad.util.AdLog;
import ad.model.InterstitialAdWrapper;
import ad.model2.InterstitialAd;
import ad.sdk.AdRequestConfig;
import ad.tracking.AdEventReporter;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

/**
 * 穿山甲全屏插屏广告适配器（场景13、14）
 */
public class PangleFullScreenInterstitialLoader extends BaseAdAdapter<SplashListener, InterstitialAd> implements TTAdNative.FullScreenVideoAdListener {

    /**
     * Raw SDK ad from the last successful load; null before that load and again after release.
     */
    public TTFullScreenVideoAd fullScreenAd;
    public final boolean autoPlay;

    public PangleFullScreenInterstitialLoader(PosHolder position, AdRequestConfig config, AdEventReporter reporter) {
        super(position);
        // True when no config is given; otherwise the config's isAutoPlay() decides. The flag is
        // handed to the wrapper at load time.
        autoPlay = config == null || config.isAutoPlay();
    }

    @Override
    public void release() {
        super.release();
        // Only the raw reference is cleared here; adInstance is left to the base release.
        fullScreenAd = null;
    }

    @Override
    public void init(Context context, LoadCallback callback) {
        super.init(context, callback);
        TTAdNative adNative = PangleSdkHelper.getAdManager().createAdNative(context);
        // The slot carries only the placement id: no size or count is requested.
        adNative.loadFullScreenVideoAd(new AdSlot.Builder().setCodeId(getPlacementId()).build(), this);
    }

    @Override
    public int getAdType() {
        return 2;
    }

    @Override
    public void setData(SplashListener listener) {
        super.setData(listener);
        if (dataHolder.getValue() != null) {
            // Delivers adInstance as it stands, so a call before a successful load passes a value
            // this class has not set.
            dataHolder.getValue().onSplashLoaded(adInstance);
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
        // The wrapper is built before onLoadSuccess, so a setData triggered from that callback
        // finds it.
        adInstance = new InterstitialAdWrapper<>(ad, 2, position.sceneId, autoPlay);
        // The listener reads dataHolder on each event, so it reaches whichever listener setData
        // installed, and it drops events while none is held.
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
                    dataHolder.getValue().onTimeout();
                }
            }

            @Override
            public void onSkippedVideo() {
                // Skips are only logged, not forwarded.
                AdLog.log("onSkippedVideo", 2);
            }
        });
        if (callback != null) {
            callback.onLoadSuccess(this);
        }
    }
}
