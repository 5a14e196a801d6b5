/*
 * Adapts the GDT splash API. init creates a SplashAD and loads it, and onADLoaded or onNoAD
 * reports the outcome to the LoadCallback. setData binds a RewardListener and wraps the SplashAD
 * in a SplashAdHolder that shares the same dataHolder. It then passes that holder to the
 * listener's onRewardLoaded, where a host such as SplashActivity shows it. Later exposure, click
 * and dismissal callbacks are forwarded to whichever listener the dataHolder holds.
 */
package ad.gdt;

import android.content.Context;
import android.text.TextUtils;

import app.launch.BaseAdAdapter;
import app.launch.AdPositionManager.PosHolder;
import ad.listener.RewardListener;
import ad.loader.LoadCallback;
import ad.util.AdLog;
import ad.model.SplashAdHolder;
import ad.model2.RewardAd;
import ad.tracking.AdEventReporter;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

/**
 * 广点通开屏广告适配器
 */
public class GdtSplashLoader extends BaseAdAdapter<RewardListener, RewardAd> implements SplashADListener {

    public SplashAD splashAD;

    public GdtSplashLoader(PosHolder position, AdEventReporter reporter) {
        super(position);
    }

    @Override
    public void release() {
        super.release();
        splashAD = null;
    }

    @Override
    public void init(Context context, LoadCallback callback) {
        super.init(context, callback);
        splashAD = new SplashAD(context, getPlacementId(), this);
        splashAD.loadAD();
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
                // Before init or after release splashAD is null and the base price is used.
                // Otherwise a level of "80" yields 80, while "8x" yields the base price.
                String ecpmLevel = splashAD == null ? null : splashAD.getECPMLevel();
                if (TextUtils.isEmpty(ecpmLevel) || !TextUtils.isDigitsOnly(ecpmLevel)) {
                    ecpm = super.getTopEcpm();
                } else {
                    ecpm = Integer.parseInt(ecpmLevel);
                    ecpm = ecpm < 0 ? 1 : ecpm;
                }
                break;
            case 3:
                if (splashAD == null) {
                    ecpm = super.getTopEcpm();
                } else {
                    ecpm = splashAD.getECPM();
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
    public void setData(RewardListener rewardListener) {
        super.setData(rewardListener);
        // The holder is built here at bind time and shares dataHolder, so events it raises reach
        // the same listener as this adapter's own callbacks.
        adInstance = new SplashAdHolder<>(splashAD, 1, dataHolder);
        if (dataHolder.getValue() != null) {
            dataHolder.getValue().onRewardLoaded(adInstance);
        }
    }

    @Override
    public void onADLoaded() {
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
            // Exposure is forwarded as onClick and, below, a click as onShow, matching the labels
            // SplashActivity prints for them.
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
    public void onADDismissed() {
        AdLog.log("onADDismissed", 1);
        if (dataHolder.getValue() != null) {
            dataHolder.getValue().onAdClose();
        }
    }
}
