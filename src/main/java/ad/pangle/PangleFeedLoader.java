/*
 * Loads template express feed ads at a configured or screen-derived size and hands them to a draw
 * listener as NativeAdWrapper objects. The constructor fixes width, height and count, and init
 * sends them in the request slot. The SDK reports through onNativeExpressAdLoad or onError to the
 * LoadCallback; a successful load only stores the raw ads. setData then creates one wrapper per
 * ad, carrying the reporter, position and getTopEcpm() value. It also attaches SDK listeners that
 * forward each ad's events to that wrapper's own listener instead of to dataHolder.
 */
package ad.pangle;

import android.content.Context;
import android.view.View;

import app.launch.BaseAdAdapter;
import app.launch.AdPositionManager.PosHolder;
import ad.listener.DrawListener;
import ad.loader.LoadCallback;
import ad.util.AdLog;
import ad.util.ClassChecker;
import ad.model.NativeAdWrapper;
import ad.model2.DrawAd;
import ad.sdk.AdLoadException;
import ad.sdk.AdRequestConfig;
import ad.tracking.AdEventReporter;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.ArrayList;
import java.util.List;

/**
 * 穿山甲模板信息流广告适配器
 */
public class PangleFeedLoader extends BaseAdAdapter<DrawListener, DrawAd> implements TTAdNative.NativeExpressAdListener {

    /**
     * Width falls back to the screen width and height to 0 (auto) when no positive value is
     * configured; the count is kept in 1..3.
     */
    public final int adWidth, adHeight;
    /**
     * Requested batch size, fixed at construction.
     */
    public final int adCount;
    /**
     * Raw SDK ads from the last successful load; null before that load and again after release.
     */
    public List<TTNativeExpressAd> expressAds;

    public PangleFeedLoader(Context context, PosHolder position, AdRequestConfig config, AdEventReporter reporter) {
        super(position);
        // Kept on the adapter because setData passes it into every wrapper.
        this.reporter = reporter;
        if (config == null) {
            // With no config the full screen width is requested, with a height of 0.
            adWidth = (int) ClassChecker.getScreenWidth(context);
            adHeight = 0;
            adCount = 3;
        } else {
            // getMinHeight() supplies the width and getMaxWidth() the height; for example 600 and
            // 0 request a view 600 wide with height 0, and 0 for the first falls back to the
            // screen width.
            adWidth = config.getMinHeight() > 0 ? config.getMinHeight() : (int) ClassChecker.getScreenWidth(context);
            adHeight = config.getMaxWidth() > 0 ? config.getMaxWidth() : 0;
            // The same 1..3 clamp as one condition: 0 or 7 give 3, while 2 gives 2.
            adCount = config.getMinWidth() > 3 || config.getMinWidth() <= 0 ? 3 : config.getMinWidth();
        }
    }

    @Override
    public void release() {
        super.release();
        // Clearing the list after the base release makes a later setData publish an empty list.
        expressAds = null;
    }

    @Override
    public void init(Context context, LoadCallback callback) {
        super.init(context, callback);
        TTAdNative adNative = PangleSdkHelper.getAdManager().createAdNative(context);
        // The constructor's width and height go in as the accepted express view size, together
        // with the batch count.
        AdSlot slot = new AdSlot.Builder()
                .setCodeId(getPlacementId())
                .setExpressViewAcceptedSize(adWidth, adHeight)
                .setAdCount(adCount)
                .build();
        adNative.loadNativeExpressAd(slot, this);
    }

    @Override
    public int getAdType() {
        return 2;
    }

    @Override
    public void setData(DrawListener drawListener) {
        super.setData(drawListener);
        // A new list each call, so repeated setData calls produce new wrappers around the same SDK
        // ads.
        List<DrawAd> list = new ArrayList<>();
        if (expressAds != null && !expressAds.isEmpty()) {
            for (TTNativeExpressAd ad : expressAds) {
                // getTopEcpm() is read once per wrapper at the time setData runs, not at load
                // time.
                final NativeAdWrapper<TTNativeExpressAd> wrapper = new NativeAdWrapper<>(ad, 2, dataHolder, reporter, position, getTopEcpm());
                list.add(wrapper);
                // This class attaches these listeners only here, so events are forwarded only
                // after setData. A second setData call attaches them again, bound to the new
                // wrappers.
                ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        AdLog.log("onAdClicked", 2);
                        // The listener is read from this ad's own wrapper, so events are routed
                        // per ad rather than through dataHolder.
                        if (wrapper.getListener() != null) {
                            wrapper.getListener().onAdClick(wrapper);
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        AdLog.log("onAdShow", 2);
                        if (wrapper.getListener() != null) {
                            // A normal show passes a null exception. The render-failure and
                            // video-error paths below call onAdShow with a non-null exception.
                            wrapper.getListener().onAdShow(wrapper, null);
                        }
                    }

                    @Override
                    public void onAdDismiss() {
                        AdLog.log("onAdDismiss", 2);
                        if (wrapper.getListener() != null) {
                            wrapper.getListener().onAdClose(wrapper);
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String message, int code) {
                        AdLog.log("onRenderFail " + code + message, 2);
                        if (wrapper.getListener() != null) {
                            // Render failure is reported as an AdLoadException with code -304 and
                            // the SDK message appended.
                            wrapper.getListener().onAdShow(wrapper, new AdLoadException(-304, "广告播放错误：" + message));
                        }
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        AdLog.log("onRenderSuccess", 2);
                    }
                });
                ad.setVideoAdListener(new TTNativeExpressAd.ExpressVideoAdListener() {
                    @Override
                    public void onVideoAdStartPlay() {
                        AdLog.log("onVideoAdStartPlay", 2);
                        if (wrapper.getListener() != null) {
                            wrapper.getListener().onVideoStart(wrapper);
                        }
                    }

                    // Pause, resume and completion are only logged here; nothing is forwarded to
                    // the wrapper's listener.
                    @Override
                    public void onVideoAdPaused() {
                        AdLog.log("onVideoAdPaused", 2);
                    }

                    @Override
                    public void onVideoAdContinuePlay() {
                        AdLog.log("onVideoAdContinuePlay", 2);
                    }

                    @Override
                    public void onVideoAdComplete() {
                        AdLog.log("onVideoAdComplete", 2);
                    }

                    @Override
                    public void onVideoError(int errorCode, int extraCode) {
                        AdLog.log("onVideoError " + errorCode + extraCode, 2);
                        if (wrapper.getListener() != null) {
                            // The SDK error code becomes the exception code and the extra code
                            // goes into the message.
                            wrapper.getListener().onAdShow(wrapper, new AdLoadException(errorCode, "广告播放错误：" + extraCode));
                        }
                    }
                });
            }
        }
        // Replaced even when expressAds is null or empty, so a call before a successful load
        // publishes an empty list.
        adInstances = list;
        if (dataHolder.getValue() != null) {
            dataHolder.getValue().onDrawLoaded(adInstances);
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
        // A null or empty result counts as a failure with code -301.
        if (ads == null || ads.isEmpty()) {
            if (callback != null) {
                callback.onLoadError(this, -301, "加载无效", getAdType());
            }
            return;
        }
        // Only stored here; wrapping and listener wiring wait for setData.
        expressAds = ads;
        if (callback != null) {
            callback.onLoadSuccess(this);
        }
    }
}
