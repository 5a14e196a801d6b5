/*
 * Loads one reward video ad and hands it to an InterstitialListener. init builds a scene from the
 * placement id alone and starts the request with this object as the SDK listener. onError and
 * onRewardVideoAdLoad report the outcome to the callback saved by init. A usable first ad is
 * wrapped into adInstance and given a reward interaction listener, which forwards events to the
 * listener in dataHolder once setData has supplied one.
 */
package app.ad.loader;

import android.content.Context;

import androidx.annotation.Nullable;

import ad.listener.InterstitialListener;
import ad.model.GenericAdHolder;
import ad.model2.InterstitialAd;
import ad.loader.LoadCallback;
import ad.sdk.AdLoadException;
import ad.tracking.AdEventReporter;
import app.launch.AdPositionManager.PosHolder;
import app.launch.BaseAdAdapter;
import ad.util.AdLog;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;

import java.util.List;

public class RewardVideoLoader extends BaseAdAdapter<InterstitialListener, InterstitialAd> implements KsLoadManager.RewardVideoAdListener {

    public RewardVideoLoader(PosHolder position, AdEventReporter reporter) {
        super(position);
    }

    @Override
    public void init(Context context, LoadCallback callback) {
        // Stored first because the asynchronous SDK result reads callback later.
        this.context = context;
        this.callback = callback;
        try {
            // The scene carries only the placement id. A non-numeric id, or any exception from the
            // load call, is caught below and reported as -102.
            KsScene.Builder builder = new KsScene.Builder(Long.parseLong(getPlacementId()));
            AdSdkProvider.get(context).loadRewardVideoAd(builder.build(), this);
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
    public void setData(InterstitialListener interstitialListener) {
        super.setData(interstitialListener);
        // The listener receives adInstance, which this class sets only on a successful load, so
        // setData belongs after onLoadSuccess.
        if (dataHolder.getValue() != null) {
            dataHolder.getValue().onInterstitialLoaded(adInstance);
        }
    }

    @Override
    public void onError(int code, String msg) {
        // SDK failures keep the SDK's own code and message.
        if (callback != null) {
            callback.onLoadError(this, code, msg, getAdType());
        }
    }

    @Override
    public void onRequestResult(int count) {

    }

    @Override
    public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> list) {

        if (list != null && list.size() > 0) {
            // The ad lives only in adInstance and in the listener below; this class keeps no field
            // for it and does not override release.
            KsRewardVideoAd ad = list.get(0);
            // A null ad, or one whose isAdEnable() is false, falls through to the -301 report
            // below.
            if (ad != null && ad.isAdEnable()) {
                adInstance = new GenericAdHolder<>(ad, 3);
                ad.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onVideoPlayStart() {
                        AdLog.debug("onVideoPlayStart");
                        // Every forward checks for a listener, so events that arrive before
                        // setData are only logged.
                        if (dataHolder.getValue() != null) {
                             dataHolder.getValue().onClick();
                        }
                    }

                    @Override
                    public void onVideoPlayEnd() {
                        AdLog.debug("onVideoPlayEnd");
                        if (dataHolder.getValue() != null) {
                             dataHolder.getValue().onVideoComplete();
                        }
                    }

                    @Override
                    public void onVideoPlayError(int code, int extra) {
                        // Code and extra are appended with no separator, so code 1 and extra 2 log
                        // as "onVideoPlayError 12".
                        AdLog.error("onVideoPlayError " + code+extra,getAdType());
                        if (dataHolder.getValue() != null) {
                             dataHolder.getValue().onAdEvent(new AdLoadException(code, "\u5e7f\u544a\u64ad\u653e\u9519\u8bef\uff1a" + extra));
                        }
                    }

                    @Override
                    public void onRewardStepVerify(int step, int total) {

                    }

                    @Override
                    public void onPageDismiss() {
                        AdLog.debug("onPageDismiss");

                        if (dataHolder.getValue() != null) {
                             dataHolder.getValue().onAdClose();
                        }
                    }

                    @Override
                    public void onVideoSkipToEnd(long time) {
                        // Skipping to the end is logged with its time and not forwarded.
                        AdLog.debug("onVideoSkipToEnd " + time);
                    }

                    @Override
                    public void onRewardVerify() {
                        AdLog.debug("onRewardVerify");
                        if (dataHolder.getValue() != null) {
                             dataHolder.getValue().onVideoStart();
                        }
                    }

                    @Override
                    public void onAdClicked() {
                        AdLog.debug("onAdClicked");

                        if (dataHolder.getValue() != null) {
                             dataHolder.getValue().onShow();
                        }
                    }
                });
                // Success is reported after the interaction listener is attached, so a show
                // started from onLoadSuccess already forwards its events.
                if (callback != null) {
                    callback.onLoadSuccess(this);
                }
                // The return keeps a successful load from also reporting -301.
                return;
            }
            // 广告为空或已失效
            if (callback != null) {
                callback.onLoadError(this, -301, "\u52a0\u8f7d\u65e0\u6548", getAdType());
            }
        } else {
            // 返回的广告列表为空
            if (callback != null) {
                // A null or empty list reports the same -301 code as an unusable ad.
                callback.onLoadError(this, -301, "\u52a0\u8f7d\u65e0\u6548", getAdType());
            }
        }
    }

}
