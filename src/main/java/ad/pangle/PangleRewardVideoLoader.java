/*
 * Loads one reward video ad and exposes it as an InterstitialAd to an InterstitialListener. init
 * requests it by placement id, and the SDK answers through onRewardVideoAdLoad or onError, both
 * reporting to the LoadCallback. On success the ad is wrapped in a GenericAdHolder, and its
 * interaction, playback, error and reward-verification events are forwarded to the listener held
 * by dataHolder. A later setData delivers the wrapper through onInterstitialLoaded, so it is meant
 * to follow a successful load.
 */
package ad.pangle;

import android.content.Context;

import app.launch.BaseAdAdapter;
import app.launch.AdPositionManager.PosHolder;
import ad.listener.InterstitialListener;
import ad.loader.LoadCallback;
import ad.util.AdLog;
import ad.model.GenericAdHolder;
import ad.model2.InterstitialAd;
import ad.sdk.AdLoadException;
import ad.sdk.AdRequestConfig;
import ad.tracking.AdEventReporter;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

/**
 * 穿山甲激励视频广告适配器
 */
public class PangleRewardVideoLoader extends BaseAdAdapter<InterstitialListener, InterstitialAd> implements TTAdNative.RewardVideoAdListener {

    /**
     * Raw SDK ad from the last successful load; null before that load and again after release.
     */
    public TTRewardVideoAd rewardVideoAd;

    public PangleRewardVideoLoader(PosHolder position, AdRequestConfig config, AdEventReporter reporter) {
        super(position);
    }

    @Override
    public void release() {
        super.release();
        rewardVideoAd = null;
    }

    @Override
    public void init(Context context, LoadCallback callback) {
        super.init(context, callback);
        TTAdNative adNative = PangleSdkHelper.getAdManager().createAdNative(context);
        // The request carries only the placement id.
        adNative.loadRewardVideoAd(new AdSlot.Builder().setCodeId(getPlacementId()).build(), this);
    }

    @Override
    public int getAdType() {
        return 2;
    }

    @Override
    public void setData(InterstitialListener listener) {
        super.setData(listener);
        if (dataHolder.getValue() != null) {
            // Delivers adInstance as it stands, so a call before a successful load passes a value
            // this class has not set.
            dataHolder.getValue().onInterstitialLoaded(adInstance);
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
    public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
        // A null ad counts as a failure with code -301.
        if (ad == null) {
            if (callback != null) {
                callback.onLoadError(this, -301, "加载无效", getAdType());
            }
            return;
        }
        rewardVideoAd = ad;
        // Built before onLoadSuccess, so a setData triggered from that callback finds it.
        adInstance = new GenericAdHolder<>(ad, 2);
        // The listener reads dataHolder on each event, so it reaches whichever listener setData
        // installs later, and it drops events while none is held.
        ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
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
                    dataHolder.getValue().onVideoComplete();
                }
            }

            @Override
            public void onVideoError(int errorCode, int extraCode) {
                AdLog.error("onVideoError " + errorCode + extraCode, 2);
                if (dataHolder.getValue() != null) {
                    // The SDK error code becomes the exception code and the extra code goes into
                    // the message.
                    dataHolder.getValue().onAdEvent(new AdLoadException(errorCode, "广告播放错误：" + extraCode));
                }
            }

            @Override
            public void onRewardVerify() {
                AdLog.log("onRewardVerify", 2);
                if (dataHolder.getValue() != null) {
                    // Reward verification is forwarded to the listener's onVideoStart.
                    dataHolder.getValue().onVideoStart();
                }
            }

            @Override
            public void onSkippedVideo() {
                // Skips are only logged, not forwarded.
                AdLog.log("onSkippedVideo", 2);
            }
        });
        if (callback != null) {
            // Success is reported only after the wrapper and listener are in place.
            callback.onLoadSuccess(this);
        }
    }
}
