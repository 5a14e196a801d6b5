/*
 * Loads a batch of Kuaishou draw video ads for one placement. init sends the request with this
 * object as the SDK's listener. The SDK answers through onError or onDrawAdLoad, and either answer
 * goes on to the LoadCallback. onDrawAdLoad keeps the ads and attaches an interaction listener to
 * each one. setData later wraps them as FeedAds for the FeedListener held in dataHolder, which
 * also receives the ads' video events.
 */
package app.ad.loader;

import android.content.Context;

import ad.listener.FeedListener;
import ad.loader.LoadCallback;
import ad.model.ExpressAdWrapper;
import ad.model2.FeedAd;
import ad.sdk.AdLoadException;
import ad.sdk.AdRequestConfig;
import ad.tracking.AdEventReporter;
import app.launch.AdPositionManager.PosHolder;
import app.launch.BaseAdAdapter;
import ad.util.AdLog;

import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads draw video ads and delivers them, wrapped, through a FeedListener, which also gets every
 * ad's events.
 */
public class KsDrawInfoLoader extends BaseAdAdapter<FeedListener, FeedAd> implements KsLoadManager.DrawAdListener {
    public final int adCount;
    public List<KsDrawAd> drawAds;

    public KsDrawInfoLoader(PosHolder position, AdRequestConfig requestConfig, AdEventReporter reporter) {
        super(position);
        // adCount ends up between 1 and 3. A getMinWidth() of 2 gives 2, 5 stays at the default 3,
        // and 0 or a negative value also gives 3. Without a request config it is 3.
        int adCount = 3;
        if (requestConfig != null) {
            adCount = requestConfig.getMinWidth() > 3 ? adCount : requestConfig.getMinWidth() > 0 ? requestConfig.getMinWidth() : 3;
        }
        this.adCount = adCount;
    }

    @Override
    public void release() {
        super.release();
        // With drawAds gone, a later setData builds and delivers an empty list.
        drawAds = null;
    }

    @Override
    public void init(Context context, LoadCallback callback) {
        this.context = context;
        this.callback = callback;
        try {
            // A non-numeric placement id throws here and becomes -102. A request that starts
            // normally answers later through this object's callbacks.
            KsScene scene = new KsScene.Builder(Long.parseLong(getPlacementId())).adNum(adCount).build();
            AdSdkProvider.get(context).loadDrawAd(scene, this);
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
    public void setData(FeedListener feedListener) {
        super.setData(feedListener);
        List<FeedAd> list = new ArrayList<>();
        // Null or empty drawAds still produce an empty list, and the listener receives it.
        if (drawAds != null && !drawAds.isEmpty()) {
            for (KsDrawAd ad : drawAds) {
                // Each wrapper is given the same dataHolder as this loader.
                list.add(new ExpressAdWrapper<>(ad, 3, dataHolder));
            }
        }
        adInstances = list;
        if (dataHolder.getValue() != null) {
            dataHolder.getValue().onFeedLoaded(adInstances);
        }
    }

    @Override
    public void onError(int code, String msg) {
        // SDK failures pass their own code and message through unchanged.
        if (callback != null) {
            callback.onLoadError(this, code, msg, getAdType());
        }
    }

    @Override
    public void onDrawAdLoad(List<KsDrawAd> list) {
        // An empty answer counts as no fill, -301, and leaves drawAds as it was.
        if (list == null || list.isEmpty()) {
            if (callback != null) {
                callback.onLoadError(this, -301, "\u52a0\u8f7d\u65e0\u6548", getAdType());
            }
            return;
        }
        // drawAds is stored before onLoadSuccess, so anything that callback starts sees the loaded
        // ads.
        drawAds = list;
        for (KsDrawAd ad : list) {
            // The listener reads dataHolder on each event, so events that arrive before setData,
            // or with no listener, are only logged.
            ad.setAdInteractionListener(new KsDrawAd.AdInteractionListener() {
                @Override
                public void onAdShow() {
                    AdLog.debug("onAdShow");
                    if (dataHolder.getValue() != null) {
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
                public void onVideoPlayStart() {
                    AdLog.debug("onVideoPlayStart");
                    if (dataHolder.getValue() != null) {
                        dataHolder.getValue().onPlayStart();
                    }
                }

                @Override
                public void onVideoPlayPause() {
                    AdLog.debug("onVideoPlayPause");
                    if (dataHolder.getValue() != null) {
                        dataHolder.getValue().onVideoPause();
                    }
                }

                @Override
                public void onVideoPlayResume() {
                    AdLog.debug("onVideoPlayResume");
                    if (dataHolder.getValue() != null) {
                        dataHolder.getValue().onVideoResume();
                    }
                }

                @Override
                public void onVideoPlayEnd() {
                    AdLog.debug("onVideoPlayEnd");
                    if (dataHolder.getValue() != null) {
                        dataHolder.getValue().onEnd();
                    }
                }

                @Override
                public void onVideoPlayError(int code, int extra) {
                    // Play errors reach the listener as an AdLoadException carrying the SDK's
                    // code, with the extra value appended to the message.
                    AdLog.error("onVideoPlayError " + code + " " + extra, getAdType());
                    if (dataHolder.getValue() != null) {
                        dataHolder.getValue().onAdEvent(new AdLoadException(code, "\u5e7f\u544a\u64ad\u653e\u9519\u8bef\uff1a" + extra));
                    }
                }
            });
        }
        if (callback != null) {
            callback.onLoadSuccess(this);
        }
    }
}
