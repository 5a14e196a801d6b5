/*
 * Loads a splash ad through the SDK and offers it to a RewardListener as a RewardAd. init builds
 * the request parameters and loads the SDK splash ad with this as its listener. onAdLoaded and
 * onAdFailed report to the LoadCallback. setData wraps the ad in a SplashAdHolder together with
 * dataHolder, and later display events reach the listener when one is set. release destroys the
 * SDK ad before dropping it.
 */
package ad.baidu;

import android.content.Context;

import app.launch.AdPositionManager;
import app.launch.BaseAdAdapter;

import ad.loader.LoadCallback;
import ad.listener.RewardListener;
import ad.model.SplashAdHolder;
import ad.model2.RewardAd;
import ad.tracking.AdEventReporter;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;

public class BaiduSplashAd extends BaseAdAdapter<RewardListener, RewardAd>
        implements SplashAd.SplashAdDownloadDialogListener, SplashInteractionListener {

    public SplashAd splashAd;

    public BaiduSplashAd(AdPositionManager.PosHolder holder, AdEventReporter reporter) {
        super(holder);
    }

    @Override
    public void release() {
        super.release();
        if (null != splashAd) {
            // The null check lets release run more than once, or before init, without a
            // NullPointerException.
            splashAd.destroy();
            splashAd = null;
        }
    }

    @Override
    public void init(Context context, LoadCallback callback) {
        super.init(context, callback);
        // Every extra is a string key with a string value, so the flags are written as "true" or
        // "false" text.
        RequestParameters.Builder builder = new RequestParameters.Builder()
                .addExtra("fetchAd", "false")
                .addExtra("displayDownloadInfo", "true")
                .addExtra("use_dialog_frame", "true")
                .addExtra("display_region", "true")
                .addExtra("region_click", "false");  // 区域点击

        RequestParameters requestParameters = builder.build();
        // this serves as the interaction listener, so the load outcome and the display events
        // arrive at the methods below.
        splashAd = new SplashAd(context, getPlacementId(), requestParameters, this);
        splashAd.load();
    }

    @Override
    public int getAdType() {
        return 6;
    }

    @Override
    public void setData(RewardListener data) {
        super.setData(data);
        // The holder receives the same dataHolder as this adapter; splashAd is null here if
        // release has already run.
        adInstance = new SplashAdHolder<>(splashAd, getAdType(), dataHolder);
        if(null != dataHolder.getValue()){
            dataHolder.getValue().onRewardLoaded(adInstance);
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
    public void onAdPresent() {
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
    public void onAdSkip() {
        if (null != dataHolder.getValue()) {
            dataHolder.getValue().onRewardEnd();
        }
    }

    @Override
    public void onAdClose() {
        if (null != dataHolder.getValue()) {
            dataHolder.getValue().onAdClose();
        }
    }
}
