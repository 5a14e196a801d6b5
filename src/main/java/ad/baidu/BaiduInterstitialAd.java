/*
 * Loads an express interstitial ad through the SDK and exposes it to a SplashListener as an
 * InterstitialAd. init configures the SDK ad, registers this as its load listener and starts
 * loading. onAdLoaded and onAdFailed report to the LoadCallback. setData builds an
 * InterstitialAdWrapper from the ad and the position's scene id and forwards it; later display
 * events reach the listener in dataHolder when one is set.
 */
package ad.baidu;

import android.content.Context;

import app.launch.AdPositionManager;
import app.launch.BaseAdAdapter;

import ad.loader.LoadCallback;
import ad.listener.SplashListener;
import ad.model.InterstitialAdWrapper;
import ad.model2.InterstitialAd;
import ad.sdk.AdRequestConfig;
import ad.tracking.AdEventReporter;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressInterstitialListener;

public class BaiduInterstitialAd extends BaseAdAdapter<SplashListener, InterstitialAd> implements ExpressInterstitialListener {

    public ExpressInterstitialAd interstitialAd;

    public BaiduInterstitialAd(AdPositionManager.PosHolder holder, AdRequestConfig config, AdEventReporter reporter) {
        super(holder);
    }

    @Override
    public void release() {
        super.release();
        interstitialAd = null;
    }

    @Override
    public void init(Context context, LoadCallback callback) {
        // Only the callback is kept; the context goes straight to the SDK ad and is not stored by
        // this adapter.
        this.callback = callback;
        interstitialAd = new ExpressInterstitialAd(context, getPlacementId());
        // The listener is set before load() so the load outcome arrives at onAdLoaded or
        // onAdFailed on this object.
        interstitialAd.setLoadListener(this);
        interstitialAd.setDialogFrame(true);
        interstitialAd.load();
    }

    @Override
    public int getAdType() {
        return 6;
    }

    @Override
    public void setData(SplashListener data) {
        super.setData(data);
        // The wrapper is built here rather than in onAdLoaded, so it wraps interstitialAd whatever
        // its load state; the literal 6 is the same value getAdType returns.
        adInstance = new InterstitialAdWrapper<>(interstitialAd, 6, position.sceneId, false);
        if(null != dataHolder.getValue()){
            dataHolder.getValue().onSplashLoaded(adInstance);
        }
    }

    @Override
    public void onAdLoaded() {
        if (null != callback) {
            callback.onLoadSuccess(this);
        }
    }

    @Override
    public void onAdFailed(String reason) {
        if (null != callback) {
            callback.onLoadError(this, -1, reason, getAdType());
        }
    }

    @Override
    public void onAdShow() {
        if (null != dataHolder.getValue()) {
            dataHolder.getValue().onClick();
        }
    }

    @Override
    public void onAdClick() {
        if (null != dataHolder.getValue()) {
            dataHolder.getValue().onShow();
        }
    }

    @Override
    public void onAdClose() {
        if (null != dataHolder.getValue()) {
            dataHolder.getValue().onAdClose();
        }
    }

    @Override
    public void onVideoComplete() {
        if (null != dataHolder.getValue()) {
            dataHolder.getValue().onTimeout();
        }
    }
}
