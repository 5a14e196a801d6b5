/*
 * Adapts the Kuaishou feed API. init builds a scene for the numeric placement id asking for
 * adCount ads and hands it to the shared SDK loader; this object then receives onFeedAdLoad or
 * onError. A successful batch is stored, and each ad gets its own interaction listener before
 * success reaches the LoadCallback. setData wraps every stored ad in a NativeAdWrapper and
 * delivers the list through the bound DrawListener. The interaction listeners find their wrapper
 * by identity through findAdDataByAd and notify that wrapper's listener, so events that arrive
 * before setData has built the wrappers are dropped.
 */
package ad.ks;

import android.content.Context;

import ad.listener.DrawListener;
import ad.loader.LoadCallback;
import ad.model.NativeAdWrapper;
import ad.model2.DrawAd;
import ad.sdk.AdLoadException;
import ad.sdk.AdRequestConfig;
import ad.tracking.AdEventReporter;
import ad.util.AdLog;
import app.ad.loader.AdSdkProvider;
import app.launch.AdPositionManager.PosHolder;
import app.launch.BaseAdAdapter;

import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads feed ads and delivers each, wrapped, through a DrawListener; events go to that ad's own
 * listener.
 */
public class KsFeedLoader extends BaseAdAdapter<DrawListener, DrawAd> implements KsLoadManager.FeedAdListener {
    public final int adCount;
    public List<KsFeedAd> feedAds;

    public KsFeedLoader(Context context, PosHolder position, AdRequestConfig requestConfig, AdEventReporter reporter) {
        super(position);
        this.reporter = reporter;
        int adCount = 3;
        if (requestConfig != null) {
            // getMinWidth above 3 gives 3, a value from 1 to 3 is used as is, and 0 or below gives
            // 3. Without a config the count stays 3.
            adCount = requestConfig.getMinWidth() > 3 ? adCount : requestConfig.getMinWidth() > 0 ? requestConfig.getMinWidth() : 3;
        }
        this.adCount = adCount;
    }

    @Override
    public void release() {
        super.release();
        feedAds = null;
    }

    @Override
    public void init(Context context, LoadCallback callback) {
        // Sets context and callback directly instead of calling the base init. Any exception from
        // parsing the placement id or starting the load is then reported as error -102.
        this.context = context;
        this.callback = callback;
        try {
            // A placement id such as "abc" makes Long.parseLong throw, which lands in the catch
            // below.
            KsScene scene = new KsScene.Builder(Long.parseLong(getPlacementId())).adNum(adCount).build();
            AdSdkProvider.get(context).loadFeedAd(scene, this);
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

    /**
     * Matches by reference identity against each wrapper's data. Returns null when nothing is
     * bound or no wrapper holds this ad.
     */
    public final DrawAd findAdDataByAd(KsFeedAd ad) {
        if (adInstances == null || adInstances.isEmpty()) {
            return null;
        }
        for (int i = 0; i < adInstances.size(); i++) {
            if (adInstances.get(i).getData() == ad) {
                return adInstances.get(i);
            }
        }
        return null;
    }

    @Override
    public void setData(DrawListener drawListener) {
        super.setData(drawListener);
        List<DrawAd> list = new ArrayList<>();
        if (feedAds != null && !feedAds.isEmpty()) {
            for (KsFeedAd ad : feedAds) {
                // Each wrapper shares dataHolder and reporter and is tagged with type 3, as from
                // getAdType, and with this adapter's top price.
                list.add(new NativeAdWrapper<>(ad, 3, dataHolder, reporter, position, getTopEcpm()));
            }
        }
        adInstances = list;
        if (dataHolder.getValue() != null) {
            dataHolder.getValue().onDrawLoaded(adInstances);
        }
    }

    @Override
    public void onError(int code, String msg) {
        if (callback != null) {
            callback.onLoadError(this, code, msg, getAdType());
        }
    }

    @Override
    public void onFeedAdLoad(List<KsFeedAd> list) {
        if (list == null || list.isEmpty()) {
            if (callback != null) {
                callback.onLoadError(this, -301, "\u52a0\u8f7d\u65e0\u6548", getAdType());
            }
            return;
        }
        feedAds = list;
        // The final loop variable lets each listener find the wrapper for its own ad later.
        for (final KsFeedAd ad : list) {
            ad.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
                @Override
                public void onAdShow() {
                    AdLog.log("onAdShow", getAdType());
                    DrawAd dataAd = findAdDataByAd(ad);
                    if (dataAd != null && dataAd.getListener() != null) {
                        // A normal show passes a null exception. A playback error, below, reuses
                        // onAdShow with an AdLoadException that carries the code, with extra in
                        // its message.
                        dataAd.getListener().onAdShow(dataAd, null);
                    }
                }

                @Override
                public void onAdClicked() {
                    AdLog.log("onAdClicked", getAdType());
                    DrawAd dataAd = findAdDataByAd(ad);
                    if (dataAd != null && dataAd.getListener() != null) {
                        dataAd.getListener().onAdClick(dataAd);
                    }
                }

                @Override
                public void onDislikeClicked() {
                    AdLog.log("onDislikeClicked", getAdType());
                    DrawAd dataAd = findAdDataByAd(ad);
                    if (dataAd != null && dataAd.getListener() != null) {
                        // A dislike is reported to the wrapper's listener as a close.
                        dataAd.getListener().onAdClose(dataAd);
                    }
                }

                @Override
                public void onVideoPlayStart() {
                    AdLog.log("onVideoPlayStart", getAdType());
                    DrawAd dataAd = findAdDataByAd(ad);
                    if (dataAd != null && dataAd.getListener() != null) {
                        dataAd.getListener().onVideoStart(dataAd);
                    }
                }

                @Override
                public void onVideoPlayError(int code, int extra) {
                    AdLog.log("onVideoPlayError " + code + " " + extra, getAdType());
                    DrawAd dataAd = findAdDataByAd(ad);
                    if (dataAd != null && dataAd.getListener() != null) {
                        dataAd.getListener().onAdShow(dataAd, new AdLoadException(code, "\u5e7f\u544a\u64ad\u653e\u9519\u8bef\uff1a" + extra));
                    }
                }
            });
        }
        // Success is reported only after every ad in the batch has its interaction listener
        // installed.
        if (callback != null) {
            callback.onLoadSuccess(this);
        }
    }
}
