/*
 * Loads one full-screen video ad and hands it to a SplashListener as an interstitial. init builds
 * a scene from the numeric placement id and starts the request, with this object as the SDK
 * listener. The SDK then answers through onError or onFullScreenVideoAdLoad, and both paths report
 * to the LoadCallback that init saved. On success the first usable ad is wrapped into adInstance
 * and given a playback listener. That listener forwards events to whatever dataHolder holds once
 * setData has run.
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

import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;

import java.util.List;

public class BiddingFullScreenVideoLoader extends BaseAdAdapter<SplashListener, InterstitialAd> implements KsLoadManager.FullScreenVideoAdListener {
    public KsFullScreenVideoAd fullScreenAd;
    public boolean autoPlay;

    public BiddingFullScreenVideoLoader(PosHolder position, AdRequestConfig requestConfig, AdEventReporter reporter) {
        super(position);
        // A null config turns auto play on; otherwise the config decides, so isAutoPlay()
        // returning false gives false.
        autoPlay = requestConfig == null || requestConfig.isAutoPlay();
    }

    @Override
    public void release() {
        super.release();
        if (fullScreenAd != null) {
            fullScreenAd = null;
        }

    }

    @Override
    public void init(Context context, LoadCallback callback) {
        // Context and callback are stored before the request because the result arrives later, on
        // listener methods that read the callback.
        this.context = context;
        this.callback = callback;
        try {
            // Long.parseLong throws NumberFormatException for a non-numeric id such as "abc". That
            // exception, and any thrown by the load call itself, lands in the catch, which reports
            // error code -102 instead of loading.
            KsScene scene = new KsScene.Builder(Long.parseLong(getPlacementId())).build();
            AdSdkProvider.get(context).loadFullScreenVideoAd(scene,this);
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
        // Within this class adInstance is assigned only on a successful load, so the listener gets
        // a loaded ad only when setData runs after onLoadSuccess.
        if (dataHolder.getValue() != null) {
            dataHolder.getValue().onSplashLoaded(adInstance);
        }
    }

    @Override
    public void onError(int code, String msg) {
        // SDK load failures pass the SDK's own code and message straight through to the callback.
        if (callback != null) {
            callback.onLoadError(this, code, msg, getAdType());
        }
    }

    /**
     * The reported count is ignored; the ads themselves are handled in onFullScreenVideoAdLoad.
     */
    @Override
    public void onRequestResult(int count) {
    }

    @Override
    public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> list) {
        // Only the first ad in the list is used; a null or empty list goes to the -301 report in
        // the else branch.
        if (list != null && list.size() > 0) {
            fullScreenAd = list.get(0);
            // A null first entry, or one whose isAdEnable() is false, falls through to the -301
            // report below.
            if (fullScreenAd != null && fullScreenAd.isAdEnable()) {
                // The wrapper takes position.sceneId and the flag as they stand when the ad
                // arrives.
                adInstance = new InterstitialAdWrapper<>(fullScreenAd, 3, position.sceneId, autoPlay);

                // 设置广告播放相关的回调
                fullScreenAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    // 视频播放出错回调
                    @Override
                    public void onVideoPlayError(final int what, int extra) {
                        AdLog.debug("onVideoPlayError");
                        // Playback events that arrive before setData has supplied a listener are
                        // only logged, because every forward is guarded by this null check.
                        if (dataHolder.getValue() != null) {
                             dataHolder.getValue().onAdEvent(new AdLoadException(what, "\u5e7f\u544a\u64ad\u653e\u9519\u8bef\uff1a" + extra));
                        }
                    }
                    // 视频播放完成回调
                    @Override
                    public void onVideoPlayEnd() {
                        AdLog.debug("onVideoPlayEnd");
                        if (dataHolder.getValue() != null) {
                             dataHolder.getValue().onTimeout();
                        }
                    }
                    // 视频开始播放回调
                    @Override
                    public void onVideoPlayStart() {
                        AdLog.debug("onVideoPlayStart");
                        if (dataHolder.getValue() != null) {
                             dataHolder.getValue().onClick();
                        }
                    }
                    // 广告页面关闭回调
                    @Override
                    public void onPageDismiss() {
                        AdLog.debug("onPageDismiss");
                        if (dataHolder.getValue() != null) {
                             dataHolder.getValue().onAdClose();
                        }
                    }
                    // 跳过视频播放
                    @Override
                    public void onSkippedVideo() {
                        // Skips are logged only; no listener method is called for them.
                        AdLog.debug("onSkippedVideo");
                    }
                    // 广告点击回调
                    @Override
                    public void onAdClicked() {
                        AdLog.debug("onAdClicked");
                        if (dataHolder.getValue() != null) {
                             dataHolder.getValue().onShow();
                        }
                    }
                });

                // The playback listener is attached before success is reported, so a caller that
                // shows the ad right after onLoadSuccess still gets its events.
                if (callback != null) {
                    callback.onLoadSuccess(this);
                }
                // Returning here keeps the success path from falling through to the -301 report.
                return;
            }
            // 广告为空或已失效
            if (callback != null) {
                callback.onLoadError(this, -301, "\u52a0\u8f7d\u65e0\u6548", getAdType());
            }
        } else {
            // 返回的广告列表为空
            if (callback != null) {
                callback.onLoadError(this, -301, "\u52a0\u8f7d\u65e0\u6548", getAdType());
            }
        }
    }
}
