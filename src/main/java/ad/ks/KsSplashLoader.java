/*
 * Adapts the Kuaishou splash API. init builds a scene for the numeric placement id and starts the
 * load through the shared SDK loader, reporting a bad id or any exception as error -102. On a
 * non-null result the ad is stored and wrapped at once in a SplashAdHolder together with an
 * interaction listener, and only then is success reported. setData binds a RewardListener and
 * hands it that holder. The interaction callbacks forward to whichever listener the shared
 * dataHolder holds at that moment.
 */
package ad.ks;

import android.content.Context;

import ad.listener.RewardListener;
import ad.loader.LoadCallback;
import ad.model.SplashAdHolder;
import ad.model2.RewardAd;
import ad.sdk.AdLoadException;
import ad.tracking.AdEventReporter;
import ad.util.AdLog;
import app.ad.loader.AdSdkProvider;
import app.launch.AdPositionManager.PosHolder;
import app.launch.BaseAdAdapter;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;

/**
 * Loads one splash ad and delivers it, wrapped, through a RewardListener.
 */
public class KsSplashLoader extends BaseAdAdapter<RewardListener, RewardAd> implements KsLoadManager.SplashScreenAdListener {
    public KsSplashScreenAd splashAd;

    public KsSplashLoader(PosHolder position, AdEventReporter reporter) {
        super(position);
    }

    @Override
    public void release() {
        super.release();
        splashAd = null;
    }

    @Override
    public void init(Context context, LoadCallback callback) {
        this.context = context;
        this.callback = callback;
        try {
            KsScene scene = new KsScene.Builder(Long.parseLong(getPlacementId())).build();
            AdSdkProvider.get(context).loadSplashScreenAd(scene, this);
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
    public void setData(RewardListener listener) {
        super.setData(listener);
        if (dataHolder.getValue() != null) {
            // This class assigns adInstance only in onSplashScreenAdLoad, so binding before a
            // successful load passes whatever adInstance held before.
            dataHolder.getValue().onRewardLoaded(adInstance);
        }
    }

    @Override
    public void onError(int code, String msg) {
        if (callback != null) {
            callback.onLoadError(this, code, msg, getAdType());
        }
    }

    @Override
    public void onSplashScreenAdLoad(KsSplashScreenAd ad) {
        // A null ad is treated as a failed load with code -301.
        if (ad == null) {
            if (callback != null) {
                callback.onLoadError(this, -301, "\u52a0\u8f7d\u65e0\u6548", getAdType());
            }
            return;
        }
        splashAd = ad;
        adInstance = new SplashAdHolder<>(ad, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
            @Override
            public void onAdShowStart() {
                AdLog.debug("onAdShowStart");
                if (dataHolder.getValue() != null) {
                    // Show start is forwarded as onClick and, below, a click as onShow, the same
                    // pairing the GDT splash adapter uses.
                    dataHolder.getValue().onClick();
                }
            }

            @Override
            public void onAdClicked() {
                AdLog.debug("onAdClicked");
                if (dataHolder.getValue() != null) {
                    dataHolder.getValue().onShow();
                }
            }

            @Override
            public void onSkippedAd() {
                AdLog.debug("onSkippedAd");
                if (dataHolder.getValue() != null) {
                    // A skip is reported as onRewardEnd. This is separate from onAdClose, which
                    // follows at show end.
                    dataHolder.getValue().onRewardEnd();
                }
            }

            @Override
            public void onAdShowEnd() {
                AdLog.debug("onAdShowEnd");
                if (dataHolder.getValue() != null) {
                    dataHolder.getValue().onAdClose();
                }
            }

            @Override
            public void onAdShowError(int code, String msg) {
                AdLog.error("onAdShowError " + code + msg, getAdType());
                if (dataHolder.getValue() != null) {
                    // Show errors go to the listener as an AdLoadException, not to the
                    // LoadCallback, since the load has already been reported.
                    dataHolder.getValue().onAdEvent(new AdLoadException(code, "\u5e7f\u544a\u64ad\u653e\u9519\u8bef\uff1a" + msg));
                }
            }
        }, 3, dataHolder);
        if (callback != null) {
            callback.onLoadSuccess(this);
        }
    }
}
