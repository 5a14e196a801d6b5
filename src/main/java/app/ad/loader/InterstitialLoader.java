/*
 * Loads one interstitial ad and hands it to a SplashListener as an InterstitialAd. init parses the
 * placement id into a scene and sends the request with this object as the SDK listener. The SDK
 * replies through onError or onInterstitialAdLoad, and each reply is reported to the callback
 * stored by init. On success the first ad is wrapped with the position's scene id and the
 * auto-play flag. It then gets an interaction listener that forwards events to the listener in
 * dataHolder.
 */
package app.ad.loader;

import android.content.Context;

import androidx.annotation.Nullable;

import ad.listener.SplashListener;
import ad.model.InterstitialAdWrapper;
import ad.model2.InterstitialAd;
import ad.loader.LoadCallback;
import ad.sdk.AdLoadException;
import ad.sdk.AdRequestConfig;
import ad.tracking.AdEventReporter;
import app.launch.AdPositionManager.PosHolder;
import app.launch.BaseAdAdapter;
import ad.util.AdLog;

import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;

import java.util.List;

public class InterstitialLoader extends BaseAdAdapter<SplashListener, InterstitialAd> implements KsLoadManager.InterstitialAdListener {
    public KsInterstitialAd interstitialAd;
    /**
     * Fixed at construction; each wrapper made by this loader gets the same value.
     */
    public final boolean autoPlay;

    public InterstitialLoader(PosHolder position, AdRequestConfig requestConfig, AdEventReporter reporter) {
        super(position);
        // Without a config, auto play defaults to true; with one, isAutoPlay() decides.
        autoPlay = requestConfig == null || requestConfig.isAutoPlay();
    }

    @Override
    public void release() {
        super.release();
        if (interstitialAd != null) {
            interstitialAd = null;
        }
    }

    @Override
    public void init(Context context, LoadCallback callback) {
        this.context = context;
        this.callback = callback;
        try {
            // A non-numeric placement id, or any exception from the load call, is caught below and
            // reported as -102.
            KsScene scene = new KsScene.Builder(Long.parseLong(getPlacementId())).build();
            AdSdkProvider.get(context).loadInterstitialAd(scene, this);
        } catch (Exception e) {
            if (callback != null) {
                callback.onLoadError(this, -102, "\u5e7f\u544a\u4f4d\u683c\u5f0f\u9519\u8bef", getAdType());
            }
        }
    }

    @Override
    public int getAdType() {
        return 3;
    }

    @Override
    public void setData(SplashListener listener) {
        super.setData(listener);
        // The listener is given adInstance, which this class sets only after a successful load, so
        // setData belongs after onLoadSuccess.
        if (dataHolder.getValue() != null) {
            dataHolder.getValue().onSplashLoaded(adInstance);
        }
    }

    @Override
    public void onError(int code, String msg) {
        if (callback != null) {
            callback.onLoadError(this, code, msg, getAdType());
        }
    }

    @Override
    public void onInterstitialAdLoad(@Nullable List<KsInterstitialAd> list) {
        // Only the first ad is used; a null or empty list goes to the else branch and reports
        // -301.
        if (list != null && list.size() > 0) {
            interstitialAd = list.get(0);
            // Here only a null first entry is rejected; this loader makes no isAdEnable check
            // before wrapping.
            if (interstitialAd == null) {
                if (callback != null) {
                    callback.onLoadError(this, -301, "\u52a0\u8f7d\u65e0\u6548", getAdType());
                }
                return;
            }
            // The wrapper takes position.sceneId and the flag as they are at load time.
            adInstance = new InterstitialAdWrapper<>(interstitialAd, 3, position.sceneId, autoPlay);

            interstitialAd.setAdInteractionListener(new KsInterstitialAd.AdInteractionListener() {
                @Override
                public void onAdClicked() {
                    AdLog.debug("onAdClicked");
                    // Events that arrive before a listener is set through setData are only logged.
                    if (dataHolder.getValue() != null) {
                         dataHolder.getValue().onShow();
                    }
                }

                @Override
                public void onAdShow() {
                    AdLog.debug("onAdShow");
                    if (dataHolder.getValue() != null) {
                         dataHolder.getValue().onClick();
                    }
                }

                @Override
                public void onAdClosed() {
                    AdLog.debug("onAdClosed");
                    if (dataHolder.getValue() != null) {
                         // Both onAdClosed and onPageDismiss forward onAdClose, so a listener can
                         // receive it from either SDK callback.
                         dataHolder.getValue().onAdClose();
                    }
                }

                @Override
                public void onPageDismiss() {
                    AdLog.debug("onPageDismiss");
                    if (dataHolder.getValue() != null) {
                         dataHolder.getValue().onAdClose();
                    }
                }

                @Override
                public void onSkippedAd() {
                    // Skips are logged only and reach no listener.
                    AdLog.debug("onSkippedAd");
                }

                @Override
                public void onVideoPlayStart() {
                }

                @Override
                public void onVideoPlayEnd() {
                    if (dataHolder.getValue() != null) {
                         dataHolder.getValue().onTimeout();
                    }
                    // After forwarding, the completion is also logged as an event tagged with the
                    // ad type, which is 3.
                    AdLog.event("onVideoComplete", getAdType());
                }

                @Override
                public void onVideoPlayError(int errorCode, int extra) {
                    AdLog.debug("onVideoPlayError");
                    if (dataHolder.getValue() != null) {
                         dataHolder.getValue().onAdEvent(new AdLoadException(errorCode, "\u5e7f\u544a\u64ad\u653e\u9519\u8bef\uff1a" + extra));
                    }
                }
            });
            // The interaction listener is attached above before success is reported, so events
            // during a show started from onLoadSuccess are forwarded.
            if (callback != null) {
                callback.onLoadSuccess(this);
            }
        } else {
            // 返回的广告列表为空
            if (callback != null) {
                callback.onLoadError(this, -301, "\u52a0\u8f7d\u65e0\u6548", getAdType());
            }
        }
    }

    @Override
    public void onRequestResult(int count) {

    }
}
