/*
 * Loads a template interstitial through the express-ad path and exposes the first returned ad as
 * an interstitial to a splash-style listener. init requests it by placement id, and the SDK
 * replies through onNativeExpressAdLoad or onError, which report to the LoadCallback. On success
 * the first ad is wrapped with the position's scene id and the autoPlay flag. Its interaction
 * events are then forwarded to the listener held by dataHolder, and a later setData delivers the
 * wrapper through onSplashLoaded.
 */
package ad.pangle;

import android.content.Context;
import android.view.View;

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

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

/**
 * 穿山甲模板插屏广告适配器
 */
public class PangleInterstitialLoader extends BaseAdAdapter<SplashListener, InterstitialAd> implements TTAdNative.NativeExpressAdListener {

    /**
     * The one ad kept from the last successful load; null before that load and again after
     * release.
     */
    public TTNativeExpressAd expressAd;
    public final boolean autoPlay;

    public PangleInterstitialLoader(PosHolder position, AdRequestConfig config, AdEventReporter reporter) {
        super(position);
        // True when no config is given; otherwise the config's isAutoPlay() decides.
        autoPlay = config == null || config.isAutoPlay();
    }

    @Override
    public void release() {
        super.release();
        expressAd = null;
    }

    @Override
    public void init(Context context, LoadCallback callback) {
        super.init(context, callback);
        TTAdNative adNative = PangleSdkHelper.getAdManager().createAdNative(context);
        // No ad count is set in the slot, and the reply is still handled as a list.
        adNative.loadInteractionExpressAd(new AdSlot.Builder().setCodeId(getPlacementId()).build(), this);
    }

    @Override
    public int getAdType() {
        return 2;
    }

    @Override
    public void setData(SplashListener listener) {
        super.setData(listener);
        if (dataHolder.getValue() != null) {
            // Delivers adInstance as it stands, so a call before a successful load passes a value
            // this class has not set.
            dataHolder.getValue().onSplashLoaded(adInstance);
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
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        // A null or empty list counts as a failure with code -301, which also keeps get(0) below
        // from failing.
        if (ads == null || ads.isEmpty()) {
            if (callback != null) {
                callback.onLoadError(this, -301, "加载无效", getAdType());
            }
            return;
        }
        // Only the first ad is used; any further ads in the list are neither wrapped nor given
        // listeners.
        expressAd = ads.get(0);
        // Built before onLoadSuccess, so a setData triggered from that callback finds it.
        adInstance = new InterstitialAdWrapper<>(expressAd, 2, position.sceneId, autoPlay);
        expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                AdLog.log("onAdClicked", 2);
                if (dataHolder.getValue() != null) {
                    dataHolder.getValue().onShow();
                }
            }

            @Override
            public void onAdShow(View view, int type) {
                AdLog.log("onAdShow", 2);
                if (dataHolder.getValue() != null) {
                    dataHolder.getValue().onClick();
                }
            }

            @Override
            public void onAdDismiss() {
                AdLog.log("onAdDismiss", 2);
                if (dataHolder.getValue() != null) {
                    // Dismissal is forwarded as onAdClose, the signal that the interstitial has
                    // gone away.
                    dataHolder.getValue().onAdClose();
                }
            }

            @Override
            public void onRenderFail(View view, String message, int code) {
                AdLog.error("onRenderFail " + code + message, 2);
                if (dataHolder.getValue() != null) {
                    // Render failure is reported as an AdLoadException with code -304 and the SDK
                    // message appended.
                    dataHolder.getValue().onAdEvent(new AdLoadException(-304, "广告播放错误：" + message));
                }
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                AdLog.log("onRenderSuccess", 2);
            }
        });
        if (callback != null) {
            callback.onLoadSuccess(this);
        }
    }
}
