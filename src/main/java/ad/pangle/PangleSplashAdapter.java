/*
 * Loads a splash ad through TTAdNative and exposes it under the RewardListener and RewardAd types.
 * init builds an AdSlot from the placement id, the download type and an optional button type, then
 * starts a load with a timeout of 3500. onSplashAdLoad keeps the ad and reports success, while
 * onError and onTimeout report failure to the LoadCallback. setData then attaches interaction,
 * download and click-eye listeners to the kept ad, wraps it in a SplashAdHolder and hands it to
 * the listener in dataHolder.
 */
package ad.pangle;

import android.content.Context;
import android.view.View;

import app.launch.BaseAdAdapter;
import app.launch.AdPositionManager.PosHolder;
import ad.listener.RewardListener;
import ad.loader.LoadCallback;
import ad.util.AdLog;
import ad.model.SplashAdHolder;
import ad.model2.RewardAd;
import ad.sdk.AdRequestConfig;
import ad.tracking.AdEventReporter;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.ISplashClickEyeListener;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;

/**
 * 穿山甲开屏广告适配器
 */
public class PangleSplashAdapter extends BaseAdAdapter<RewardListener, RewardAd> implements TTAdNative.SplashAdListener {

    /**
     * Holds the ad stored by onSplashAdLoad. setData does nothing while it is null, and release
     * clears it.
     */
    public TTSplashAd splashAd;
    /**
     * Set from config.getMaxAge(). init passes it to setSplashButtonType only when it is positive,
     * so the default of -1 leaves the builder without a button type.
     */
    public int splashButtonType = -1;
    //是否触发开屏高阶de点睛效果
    public boolean clickEyeStarted;

    /**
     * With a null config, splashButtonType stays -1 and downloadType keeps the value it already had.
     */
    public PangleSplashAdapter(PosHolder position, AdRequestConfig config,
                               AdEventReporter reporter) {
        super(position);
        if (config != null) {
            splashButtonType = config.getMaxAge();
            // downloadType is not declared in this class, and init passes it to setDownloadType.
            downloadType = config.getCount();
        }
    }

    @Override
    public void release() {
        super.release();
        // Only the reference is dropped. After release, setData returns early.
        if (splashAd != null) {
            splashAd = null;
        }
    }

    @Override
    public void init(Context context, LoadCallback callback) {
        // This method never assigns the callback field that onSplashAdLoad, onError and onTimeout
        // read; super.init receives it.
        super.init(context, callback);

        TTAdNative adnative = PangleSdkHelper.getAdManager().createAdNative(context);
        // The requested image size is fixed at 1080 by 1920, whatever the context is.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(getPlacementId())
                .setImageAcceptedSize(1080, 1920)
                .setDownloadType(downloadType);
        //设置开屏按钮类型
        if (splashButtonType > 0) {
            builder.setSplashButtonType(splashButtonType);
        }

        // Results arrive through this adapter's own SplashAdListener methods: onSplashAdLoad,
        // onError or onTimeout.
        adnative.loadSplashAd(builder.build(), this, 3500);
    }

    @Override
    public int getAdType() {
        return 2;
    }

    @Override
    public void setData(RewardListener rewardListener) {
        super.setData(rewardListener);
        // With no loaded ad there is nothing to wire, so no holder is built and the listener is
        // not notified.
        if (splashAd == null) {
            return;
        }

        // Clicks go to the listener's onShow, exposure to onClick, skip to onRewardEnd and
        // time-over to onAdClose.
        splashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                AdLog.log("onAdClicked", 2);
                AdLog.log("isSupportFloat", 2);
                if (dataHolder != null) {
                    dataHolder.getValue().onShow();
                }
            }

            @Override
            public void onAdShow(View view, int type) {
                AdLog.log("onAdShow", 2);
                if (dataHolder != null) {
                    dataHolder.getValue().onClick();
                }
            }

            @Override
            public void onAdSkip() {
                AdLog.log("onAdSkip", 2);
                if (dataHolder != null) {
                    dataHolder.getValue().onRewardEnd();
                }
            }

            @Override
            public void onAdTimeOver() {
                AdLog.log("onAdTimeOver", 2);
                if (dataHolder != null) {
                    dataHolder.getValue().onAdClose();
                }
            }
        });
        // The download listener is attached only for interaction type 4, and it only logs progress
        // and state changes.
        if (splashAd.getInteractionType() == 4) {
            splashAd.setDownloadListener(new TTAppDownloadListener() {
                public boolean active = false;

                @Override
                public void onIdle() {
                }

                @Override
                public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                    AdLog.log("onDownloadActive", 2);
                    if (!active) {
                        active = true;
                    }
                }

                @Override
                public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                    AdLog.log("onDownloadPaused", 2);
                }

                @Override
                public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                    AdLog.log("onDownloadFailed", 2);
                }

                @Override
                public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                    AdLog.log("onDownloadFinished", 2);
                }

                @Override
                public void onInstalled(String fileName, String appName) {
                    AdLog.log("onInstalled", 2);
                }
            });
        }

        //增加开屏高阶特效
        splashAd.setSplashClickEyeListener(new ISplashClickEyeListener() {
            // Returning false declines the click-eye effect. The start and finish callbacks still
            // forward to onRewardVerify and onReward if the SDK calls them.
            @Override
            public boolean isSupportSplashClickEye(boolean show) {
                AdLog.log("isSupportSplashClickEye ： " + show);
                //不启用点睛效果
                return false;
            }

            @Override
            public void onSplashClickEyeAnimationFinish() {
                AdLog.log("onSplashClickEyeAnimationFinish ");
                if (dataHolder != null) {
                    dataHolder.getValue().onReward();
                }
            }

            @Override
            public void onSplashClickEyeAnimationStart() {
                AdLog.log("onSplashClickEyeAnimationStart ");
                // The flag is set before the listener is notified, so the listener already sees it
                // as true.
                clickEyeStarted = true;
                if (dataHolder != null) {
                    dataHolder.getValue().onRewardVerify();
                }
            }
        });
        // The holder is created after every listener is attached, and it shares dataHolder with
        // those listeners.
        adInstance = new SplashAdHolder<>(splashAd, getAdType(), dataHolder);
        if (dataHolder.getValue() != null) {
            dataHolder.getValue().onRewardLoaded(adInstance);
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
    public void onSplashAdLoad(TTSplashAd result) {
        // The ad is stored before onLoadSuccess, so setData finds it if it is called from the
        // success path.
        splashAd = result;
        if (callback != null) {
            callback.onLoadSuccess(this);
        }
    }

    @Override
    public void onTimeout() {
        AdLog.log("onTimeout", 2);
        if (callback != null) {
            // A timeout becomes a load error with code -302 and a fixed message.
            callback.onLoadError(this, -302, "广告播放错误：加载超时", getAdType());
        }
    }
}
