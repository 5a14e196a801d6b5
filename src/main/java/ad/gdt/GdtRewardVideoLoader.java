/*
 * Adapts the GDT reward video API. init creates a RewardVideoAD and starts its load, but
 * onADLoaded only logs. Success reaches the LoadCallback only from onVideoCached, which first
 * wraps the ad in a GenericAdHolder. setData binds an InterstitialListener and passes it that
 * holder. The SDK's playback callbacks are then forwarded to whichever listener the dataHolder
 * holds, and are dropped while none is bound. getTopEcpm follows the same bidding-type rules as
 * the feed adapter, but reads the price from the reward video object itself.
 */
package ad.gdt;

import android.content.Context;
import android.text.TextUtils;

import app.launch.BaseAdAdapter;
import app.launch.AdPositionManager.PosHolder;
import ad.listener.InterstitialListener;
import ad.loader.LoadCallback;
import ad.util.AdLog;
import ad.model.GenericAdHolder;
import ad.model2.InterstitialAd;
import ad.sdk.AdLoadException;
import ad.tracking.AdEventReporter;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

/**
 * 广点通激励视频广告适配器
 */
public class GdtRewardVideoLoader extends BaseAdAdapter<InterstitialListener, InterstitialAd>
        implements RewardVideoADListener {

    public RewardVideoAD rewardVideoAD;

    public GdtRewardVideoLoader(PosHolder position, AdEventReporter reporter) {
        super(position);
    }

    @Override
    public void release() {
        super.release();
        rewardVideoAD = null;
    }

    @Override
    public void init(Context context, LoadCallback callback) {
        super.init(context, callback);
        rewardVideoAD = new RewardVideoAD(context, getPlacementId(), this);
        rewardVideoAD.loadAD();
    }

    @Override
    public int getAdType() {
        return 1;
    }

    @Override
    public int getTopEcpm() {
        int ecpm = 1;
        switch (position.biddingType) {
            case 1:
                if (position.ecpm != null && position.ecpm.length == 1) {
                    ecpm = position.ecpm[0];
                } else {
                    ecpm = super.getTopEcpm();
                }
                break;
            case 2:
                // rewardVideoAD is null before init and after release; types 2 and 3 then use the
                // base price. A level of "80" gives 80 and "8x" gives the base price.
                String ecpmLevel = rewardVideoAD == null ? null : rewardVideoAD.getECPMLevel();
                if (TextUtils.isEmpty(ecpmLevel) || !TextUtils.isDigitsOnly(ecpmLevel)) {
                    ecpm = super.getTopEcpm();
                } else {
                    ecpm = Integer.parseInt(ecpmLevel);
                    ecpm = ecpm < 0 ? 1 : ecpm;
                }
                break;
            case 3:
                if (rewardVideoAD == null) {
                    ecpm = super.getTopEcpm();
                } else {
                    ecpm = rewardVideoAD.getECPM();
                    ecpm = ecpm < 0 ? 1 : ecpm;
                }
                break;
            default:
                ecpm = super.getTopEcpm();
                break;
        }
        return ecpm;
    }

    @Override
    public void setData(InterstitialListener interstitialListener) {
        super.setData(interstitialListener);
        if (dataHolder.getValue() != null) {
            // This class assigns adInstance only in onVideoCached, so binding before the video is
            // cached hands the listener whatever adInstance held before.
            dataHolder.getValue().onInterstitialLoaded(adInstance);
        }
    }

    @Override
    public void onADLoaded() {
        AdLog.log("onADLoaded", 1);
    }

    /**
     * 视频缓存完成后才通知加载成功
     */
    @Override
    public void onVideoCached() {
        // The holder is created before success is reported, so a success handler that calls
        // setData finds adInstance already filled.
        adInstance = new GenericAdHolder<>(rewardVideoAD, 1);
        if (callback != null) {
            callback.onLoadSuccess(this);
        }
    }

    @Override
    public void onNoAD(AdError adError) {
        AdLog.log("onNoAd " + adError.getErrorCode() + adError.getErrorMsg(), 1);
        if (callback != null) {
            callback.onLoadError(this, adError.getErrorCode(), adError.getErrorMsg(), getAdType());
        }
    }

    @Override
    public void onADExposure() {
        AdLog.log("onADExposure", 1);
        if (dataHolder.getValue() != null) {
            // Exposure is forwarded as onClick and, below, a click as onShow; SplashActivity's
            // printed labels follow this same pairing.
            dataHolder.getValue().onClick();
        }
    }

    @Override
    public void onADClicked() {
        AdLog.log("onADClicked", 1);
        if (dataHolder.getValue() != null) {
            dataHolder.getValue().onShow();
        }
    }

    @Override
    public void onADClosed() {
        AdLog.log("onADClosed", 1);
        if (dataHolder.getValue() != null) {
            dataHolder.getValue().onAdClose();
        }
    }

    @Override
    public void onVideoComplete() {
        AdLog.log("onVideoComplete", 1);
        if (dataHolder.getValue() != null) {
            dataHolder.getValue().onVideoComplete();
        }
    }

    @Override
    public void onReward() {
        AdLog.log("onReward", 1);
        if (dataHolder.getValue() != null) {
            // The SDK's reward grant is forwarded to the listener's onVideoStart.
            dataHolder.getValue().onVideoStart();
        }
    }

    @Override
    public void onVideoError(AdError adError) {
        AdLog.log("onVideoError" + adError.getErrorCode() + adError.getErrorMsg(), 1);
        if (dataHolder.getValue() != null) {
            // Playback errors go to the bound listener as an AdLoadException with the SDK's code,
            // not to the LoadCallback, since they arise during playback rather than loading.
            dataHolder.getValue().onAdEvent(new AdLoadException(
                    adError.getErrorCode(), "广告播放错误：" + adError.getErrorMsg()));
        }
    }
}
