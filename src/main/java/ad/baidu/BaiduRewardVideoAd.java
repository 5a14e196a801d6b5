/*
 * Loads a reward video ad through the SDK and relays its events to the InterstitialListener held
 * in dataHolder. init configures the SDK ad with this as its listener and starts loading.
 * onAdLoaded wraps the ad in a GenericAdHolder and reports success to the LoadCallback, and
 * setData later passes that holder to the listener. Each later SDK event is forwarded only while a
 * listener is set.
 */
package ad.baidu;

import android.content.Context;

import app.launch.AdPositionManager;
import app.launch.BaseAdAdapter;

import ad.listener.InterstitialListener;
import ad.loader.LoadCallback;
import ad.model.GenericAdHolder;
import ad.model2.InterstitialAd;
import ad.tracking.AdEventReporter;

import com.baidu.mobads.sdk.api.RewardVideoAd;

public class BaiduRewardVideoAd extends BaseAdAdapter<InterstitialListener, InterstitialAd> implements RewardVideoAd.RewardVideoAdListener {

    public RewardVideoAd rewardVideoAd;

    public BaiduRewardVideoAd(AdPositionManager.PosHolder holder, AdEventReporter reporter) {
        super(holder);
    }

    @Override
    public void release() {
        super.release();
        rewardVideoAd = null;
    }

    @Override
    public void init(Context context, LoadCallback callback) {
        this.callback = callback;
        rewardVideoAd = new RewardVideoAd(context, getPlacementId(), this, false);
        // The download policy value and the two flags are set before load() so they apply to the
        // ad being requested.
        rewardVideoAd.setDownloadAppConfirmPolicy(1);
        rewardVideoAd.setShowDialogOnSkip(true);
        rewardVideoAd.setUseRewardCountdown(true);
        rewardVideoAd.load();
    }

    @Override
    public int getAdType() {
        return 6;
    }

    @Override
    public void setData(InterstitialListener data) {
        super.setData(data);
        // setData does not wait for loading; it delivers whatever adInstance holds at the call,
        // which is null before onAdLoaded.
        if(null != dataHolder.getValue()){
            dataHolder.getValue().onInterstitialLoaded(adInstance);
        }
    }

    @Override
    public void onAdLoaded() {
        // adInstance is only built here, so it exists only after a successful load.
        adInstance = new GenericAdHolder<>(rewardVideoAd, getAdType());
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
            dataHolder.getValue().onVideoComplete();
        }
    }

    @Override
    public void onRewardVerify() {
        if (null != dataHolder.getValue()) {
            dataHolder.getValue().onVideoStart();
        }
    }
}
