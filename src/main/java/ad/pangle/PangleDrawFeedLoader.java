/*
 * Loads a batch of template draw-video ads through the ad SDK and hands them to a feed listener.
 * init builds a request slot from the placement id and adCount and starts the load. The SDK
 * answers on this object through onNativeExpressAdLoad or onError, and both report to the
 * LoadCallback given to init. On success the raw ads are kept in drawAds, and each one gets
 * interaction and video listeners that forward events to whatever listener dataHolder holds when
 * the event fires. A later setData wraps the stored ads and delivers them through onFeedLoaded, so
 * it is meant to follow a successful load.
 */
package ad.pangle;

import android.content.Context;
import android.view.View;

import app.launch.BaseAdAdapter;
import app.launch.AdPositionManager.PosHolder;
import ad.listener.FeedListener;
import ad.loader.LoadCallback;
import ad.util.AdLog;
import ad.model.ExpressAdWrapper;
import ad.model2.FeedAd;
import ad.sdk.AdLoadException;
import ad.sdk.AdRequestConfig;
import ad.tracking.AdEventReporter;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.ArrayList;
import java.util.List;

/**
 * 穿山甲模板draw视频广告适配器
 */
public class PangleDrawFeedLoader extends BaseAdAdapter<FeedListener, FeedAd> implements TTAdNative.NativeExpressAdListener {

    /**
     * Requested batch size, fixed at construction and kept in 1..3 by the constructor.
     */
    public final int adCount;
    /**
     * Raw SDK ads from the last successful load; null before that load and again after release.
     */
    public List<TTNativeExpressAd> drawAds;

    public PangleDrawFeedLoader(PosHolder position, AdRequestConfig config, AdEventReporter reporter) {
        super(position);
        int adCount = 3;
        if (config != null) {
            // Clamps the value from getMinWidth() into 1..3: 5 gives 3 (the default already in
            // adCount), 2 gives 2, and 0 or a negative value gives 3.
            adCount = config.getMinWidth() > 3 ? adCount : config.getMinWidth() > 0 ? config.getMinWidth() : 3;
        }
        this.adCount = adCount;
    }

    @Override
    public void release() {
        super.release();
        // Clearing the list after the base release makes a later setData publish an empty list
        // rather than the released ads.
        drawAds = null;
    }

    @Override
    public void init(Context context, LoadCallback callback) {
        super.init(context, callback);
        TTAdNative adNative = PangleSdkHelper.getAdManager().createAdNative(context);
        // The outcome arrives later through onNativeExpressAdLoad or onError on this adapter, not
        // as a return value.
        adNative.loadExpressDrawFeedAd(new AdSlot.Builder().setCodeId(getPlacementId()).setAdCount(adCount).build(), this);
    }

    @Override
    public int getAdType() {
        return 2;
    }

    @Override
    public void setData(FeedListener feedListener) {
        super.setData(feedListener);
        // A new list is built on each call, so repeated setData calls each deliver fresh wrappers
        // around the same SDK ads.
        List<FeedAd> list = new ArrayList<>();
        if (drawAds != null && !drawAds.isEmpty()) {
            for (TTNativeExpressAd ad : drawAds) {
                // Each wrapper shares dataHolder, so wrapped ads and the SDK listeners attached at
                // load time reach the same listener.
                list.add(new ExpressAdWrapper<>(ad, 2, dataHolder));
            }
        }
        // Replaced even when drawAds is null or empty, so a call before a successful load
        // publishes an empty list.
        adInstances = list;
        // Delivery is skipped when no listener is held; every forward in this class is guarded the
        // same way, so such events are only logged.
        if (dataHolder.getValue() != null) {
            dataHolder.getValue().onFeedLoaded(adInstances);
        }
    }

    @Override
    public void onError(int code, String message) {
        AdLog.log("onError " + code + message, 2);
        if (callback != null) {
            // The SDK's code and message pass through unchanged, tagged with this adapter's type.
            callback.onLoadError(this, code, message, getAdType());
        }
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        // A null or empty result counts as a failure with code -301, so onLoadSuccess is reached
        // only with at least one ad.
        if (ads == null || ads.isEmpty()) {
            if (callback != null) {
                callback.onLoadError(this, -301, "加载无效", getAdType());
            }
            return;
        }
        // Stored before the success callback so that a setData triggered from onLoadSuccess
        // already sees the ads.
        drawAds = ads;
        for (TTNativeExpressAd ad : ads) {
            // Listeners are attached at load time rather than in setData, and they read dataHolder
            // on each event, so they follow whichever listener is set later.
            ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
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
                }

                @Override
                public void onRenderFail(View view, String message, int code) {
                    // Uses AdLog.error, which writes even when debug logging is off.
                    AdLog.error("onRenderFail " + code + message, 2);
                    if (dataHolder.getValue() != null) {
                        // A render failure becomes an AdLoadException with code -304 and the SDK
                        // message appended.
                        dataHolder.getValue().onAdEvent(new AdLoadException(-304, "广告播放错误：" + message));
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
                    if (dataHolder.getValue() != null) {
                        dataHolder.getValue().onPlayStart();
                    }
                }

                @Override
                public void onVideoAdPaused() {
                    AdLog.log("onVideoAdPaused", 2);
                    if (dataHolder.getValue() != null) {
                        dataHolder.getValue().onVideoPause();
                    }
                }

                @Override
                public void onVideoAdContinuePlay() {
                    AdLog.log("onVideoAdContinuePlay", 2);
                    if (dataHolder.getValue() != null) {
                        dataHolder.getValue().onVideoResume();
                    }
                }

                @Override
                public void onVideoAdComplete() {
                    AdLog.log("onVideoAdComplete", 2);
                    if (dataHolder.getValue() != null) {
                        dataHolder.getValue().onEnd();
                    }
                }

                @Override
                public void onVideoError(int errorCode, int extraCode) {
                    AdLog.error("onVideoError " + errorCode + extraCode, 2);
                    if (dataHolder.getValue() != null) {
                        // The SDK error code becomes the exception code and the extra code goes
                        // into the message.
                        dataHolder.getValue().onAdEvent(new AdLoadException(errorCode, "广告播放错误：" + extraCode));
                    }
                }
            });
        }
        if (callback != null) {
            // Reached only after every returned ad has both listeners attached.
            callback.onLoadSuccess(this);
        }
    }
}
