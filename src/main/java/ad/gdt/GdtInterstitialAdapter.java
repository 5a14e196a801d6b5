/*
 * Adapts the SDK's unified interstitial ad. init builds it in an Activity with the muted-autoplay
 * option and loads either the full-screen or the normal variant, chosen by position.sceneId. Load
 * success waits for onADReceive and, for a video pattern, for the video cache, and is then
 * reported through the LoadCallback; onNoAD reports failure. setData wraps the ad in an
 * InterstitialAdWrapper and gives it to the SplashListener in dataHolder, which also receives the
 * later show, close and video events. getTopEcpm picks a price by position.biddingType.
 */
package ad.gdt;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import app.launch.BaseAdAdapter;
import app.launch.AdPositionManager.PosHolder;
import ad.listener.SplashListener;
import ad.loader.LoadCallback;
import ad.util.AdLog;
import ad.model.InterstitialAdWrapper;
import ad.model2.InterstitialAd;
import ad.sdk.AdLoadException;
import ad.sdk.AdRequestConfig;
import ad.tracking.AdEventReporter;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;

/**
 * 广点通插屏广告适配器
 */
public class GdtInterstitialAdapter extends BaseAdAdapter<SplashListener, InterstitialAd>
        implements UnifiedInterstitialADListener, UnifiedInterstitialMediaListener {

    /**
     * True when no config is given or config.isAutoPlay() is true. It sets the VideoOption in init
     * and is passed into the wrapper in setData.
     */
    public final boolean autoPlayMuted;
    public UnifiedInterstitialAD interstitialAd;

    public GdtInterstitialAdapter(PosHolder position, AdRequestConfig config,
                                  AdEventReporter reporter) {
        super(position);
        autoPlayMuted = config == null || config.isAutoPlay();
    }

    @Override
    public void release() {
        super.release();
        // interstitialAd stays null until init, so destroy only runs on an ad that was created.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }

    @Override
    public void init(Context context, LoadCallback callback) {
        this.callback = callback;
        // The interstitial needs an Activity, so any other Context fails with a RuntimeException
        // before the ad is built.
        if (!(context instanceof Activity)) {
            throw new RuntimeException("加载插屏需要使用Activity作为context");
        }
        interstitialAd = new UnifiedInterstitialAD((Activity) context, getPlacementId(), this);
        interstitialAd.setVideoOption(new VideoOption.Builder()
                .setAutoPlayMuted(autoPlayMuted).build());
        // Scene id 13 takes loadFullScreenAD and every other scene takes loadAD. Both report back
        // through the same listener methods below.
        if (position.sceneId == 13) {
            interstitialAd.loadFullScreenAD();
        } else {
            interstitialAd.loadAD();
        }
    }

    @Override
    public int getAdType() {
        return 1;
    }

    @Override
    public int getTopEcpm() {
        // Starts at 1 and is replaced in every branch. For type 1 the fixed price is used only
        // when position.ecpm holds exactly one entry: {50} gives 50, while {50, 80} or null falls
        // back to super.
        int ecpm = 1;
        int biddingType = position.biddingType;
        switch (biddingType) {
            case 1:
                if (position.ecpm != null && position.ecpm.length == 1) {
                    ecpm = position.ecpm[0];
                } else {
                    ecpm = super.getTopEcpm();
                }
                break;
            case 2:
                // Types 2 and 3 read the price from the loaded ad, so before init they fall back
                // to super.
                if (interstitialAd == null) {
                    ecpm = super.getTopEcpm();
                } else {
                    String ecpmLevel = interstitialAd.getECPMLevel();
                    // The level string must be non-empty and all digits before it is parsed: "120"
                    // gives 120, while "12.5" or "" falls back to super.
                    if (TextUtils.isEmpty(ecpmLevel) || !TextUtils.isDigitsOnly(ecpmLevel)) {
                        ecpm = super.getTopEcpm();
                    } else {
                        ecpm = Integer.parseInt(ecpmLevel);
                        ecpm = ecpm < 0 ? 1 : ecpm;
                    }
                }
                break;
            case 3:
                if (interstitialAd == null) {
                    ecpm = super.getTopEcpm();
                } else {
                    ecpm = interstitialAd.getECPM();
                    // A negative SDK eCPM such as -1 is reported as 1.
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
    public void setData(SplashListener splashListener) {
        super.setData(splashListener);

        // A new wrapper is built on every call and carries the scene id and mute flag chosen at
        // load time.
        adInstance = new InterstitialAdWrapper<>(interstitialAd, 1,
                position.sceneId, autoPlayMuted);
        if (dataHolder.getValue() != null) {
            dataHolder.getValue().onSplashLoaded(adInstance);
        }
    }

    @Override
    public void onADReceive() {
        // Only records receipt. onVideoCached checks this flag, so a cache event that comes first
        // does not report success by itself.
        adReceived = true;
        AdLog.log("onADReceive", 1);
        //不在此处通知加载成功：可能包含视频广告，在视频缓存成功后通知加载成功
    }

    /**
     * 视频广告需等视频缓存完成后才通知加载成功
     */
    @Override
    public void onRenderSuccess() {
        // For pattern type 2 the media listener is attached here, and success waits for
        // onVideoCached unless the video is already cached. Other pattern types report success at
        // once.
        if (interstitialAd.getAdPatternType() == 2) {
            interstitialAd.setMediaListener(this);
            if (!videoCached) {
                return;
            }
        }
        if (callback != null) {
            callback.onLoadSuccess(this);
        }
    }

    @Override
    public void onRenderFail() {
        AdLog.log("onRenderFail", 1);
        if (dataHolder.getValue() != null) {
            // A render failure does not go to the LoadCallback. It reaches the listener through
            // onAdEvent as an AdLoadException with code -304.
            dataHolder.getValue().onAdEvent(new AdLoadException(
                    -304, "广告渲染错误"));
        }
    }

    @Override
    public void onADExposure() {
        AdLog.log("onADExposure", 1);
        if (dataHolder.getValue() != null) {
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
    public void onADLeftApplication() {
        AdLog.log("onADLeftApplication", 1);
    }

    @Override
    public void onADOpened() {
        AdLog.log("onADOpened", 1);
    }

    @Override
    public void onADClosed() {
        AdLog.log("onADClosed", 1);
        if (dataHolder.getValue() != null) {
            dataHolder.getValue().onAdClose();
        }
    }

    @Override
    public void onNoAD(AdError adError) {
        AdLog.log("onNoAd " + adError.getErrorCode() + adError.getErrorMsg(), 1);
        if (callback != null) {
            // A failed load passes the SDK's code and message straight to the LoadCallback.
            callback.onLoadError(this, adError.getErrorCode(), adError.getErrorMsg(), getAdType());
        }
    }

    //--- 视频广告
    public boolean videoCached = false;//视频缓存

    /**
     * Set in onADReceive and read by onVideoCached. Together with videoCached it gates success for
     * video ads, and this class never resets either flag.
     */
    public boolean adReceived = false;

    @Override
    public void onVideoInit() {
    }

    @Override
    public void onVideoLoading() {
    }

    @Override
    public void onVideoReady(long l) {
    }

    @Override
    public void onVideoStart() {
    }

    @Override
    public void onVideoPause() {
    }

    @Override
    public void onVideoComplete() {
        if (dataHolder.getValue() != null) {
            // Video completion is passed to the listener's onTimeout, after which it is logged.
            dataHolder.getValue().onTimeout();
        }
        AdLog.log("onVideoComplete", 1);
    }

    @Override
    public void onVideoError(AdError adError) {
        AdLog.log("onVideoError" + adError.getErrorCode() + adError.getErrorMsg(), 1);
        if (dataHolder.getValue() != null) {
            // Playback errors go through onAdEvent as an AdLoadException that keeps the SDK's
            // error code and prefixes the SDK's message.
            dataHolder.getValue().onAdEvent(new AdLoadException(
                    adError.getErrorCode(), "广告播放错误：" + adError.getErrorMsg()));
        }
    }

    @Override
    public void onVideoPageOpen() {
    }

    @Override
    public void onVideoPageClose() {
    }

    @Override
    public void onVideoCached() {
        // This completes the gate for video ads. Success is reported here only if onADReceive
        // already ran; otherwise the render path reports it once it sees videoCached.
        videoCached = true;
        //视频缓存成功再通知加载成功：可能包含视频广告
        if (adReceived && callback != null) {
            callback.onLoadSuccess(this);
        }
    }

}
