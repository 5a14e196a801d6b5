/*
 * Loads self-rendered feed ads with a requested image size and count and hands them to a
 * FeedItemListener as TouTiaoNativeAd objects. The constructor fixes count, width and height, and
 * init sends them in the slot. The SDK reports through onFeedAdLoad or onError to the
 * LoadCallback, and a successful load only stores the raw ads. setData then wraps each ad and
 * delivers the list through onItemsLoaded. This class attaches no SDK listeners of its own, so
 * each item gets everything it uses through its constructor.
 */
package ad.pangle;

import android.content.Context;

import app.launch.BaseAdAdapter;
import app.launch.AdPositionManager.PosHolder;
import ad.listener.FeedItemListener;
import ad.loader.LoadCallback;
import ad.util.AdLog;
import ad.util.ClassChecker;
import ad.model.TouTiaoNativeAd;
import ad.sdk.AdRequestConfig;
import ad.tracking.AdEventReporter;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;

import java.util.ArrayList;
import java.util.List;

/**
 * 穿山甲自渲染信息流广告适配器
 */
public class PangleNativeFeedLoader extends BaseAdAdapter<FeedItemListener, TouTiaoNativeAd> implements TTAdNative.FeedAdListener {

    /**
     * Width falls back to the screen width and height to 400 when no positive value is
     * configured; the count is kept in 1..3.
     */
    public final int adCount;
    public final int width;
    public final int height;
    /**
     * Raw SDK ads from the last successful load; null before that load and again after release.
     */
    public List<TTFeedAd> feedAds;

    public PangleNativeFeedLoader(Context context, PosHolder position, AdRequestConfig config, AdEventReporter reporter) {
        super(position);
        // Kept on the adapter because setData passes it into every item.
        this.reporter = reporter;
        int adCount = 3;
        // The screen width is computed even when the config later supplies a width.
        int width = (int) ClassChecker.getScreenWidth(context);
        int height = 400;
        if (config != null) {
            // Clamps getMinWidth() into 1..3: 5 gives 3, 2 gives 2, and 0 gives 3.
            adCount = config.getMinWidth() > 3 ? adCount : config.getMinWidth() > 0 ? config.getMinWidth() : 3;
            width = config.getMinHeight() > 0 ? config.getMinHeight() : width;
            // getMaxWidth() supplies the height, so 250 requests 250, while 0 or a negative value
            // falls back to 400.
            height = config.getMaxWidth() > 0 ? config.getMaxWidth() : 400;
        }
        this.adCount = adCount;
        this.width = width;
        this.height = height;
    }

    @Override
    public void release() {
        super.release();
        feedAds = null;
    }

    @Override
    public void init(Context context, LoadCallback callback) {
        super.init(context, callback);
        TTAdNative adNative = PangleSdkHelper.getAdManager().createAdNative(context);
        AdSlot slot = new AdSlot.Builder()
                .setCodeId(getPlacementId())
                .setImageAcceptedSize(width, height)
                .setAdCount(adCount)
                .build();
        // The width and height go in as the accepted image size, together with the count.
        adNative.loadFeedAd(slot, this);
    }

    @Override
    public int getAdType() {
        return 2;
    }

    @Override
    public void setData(FeedItemListener feedItemListener) {
        super.setData(feedItemListener);
        List<TouTiaoNativeAd> list = new ArrayList<>();
        if (feedAds != null && !feedAds.isEmpty()) {
            for (TTFeedAd ad : feedAds) {
                // getTopEcpm() is read once per item when setData runs, and every item shares
                // dataHolder.
                list.add(new TouTiaoNativeAd(ad, dataHolder, reporter, position, getTopEcpm()));
            }
        }
        // Replaced even when feedAds is null or empty, so a call before a successful load
        // publishes an empty list.
        adInstances = list;
        if (dataHolder.getValue() != null) {
            dataHolder.getValue().onItemsLoaded(adInstances);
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
    public void onFeedAdLoad(List<TTFeedAd> ads) {
        // A null or empty result counts as a failure with code -301.
        if (ads == null || ads.isEmpty()) {
            if (callback != null) {
                callback.onLoadError(this, -301, "加载无效", getAdType());
            }
            return;
        }
        // Only stored here; wrapping waits for setData.
        feedAds = ads;
        if (callback != null) {
            callback.onLoadSuccess(this);
        }
    }
}
