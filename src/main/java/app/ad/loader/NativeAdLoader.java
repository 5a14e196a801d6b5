/*
 * Requests a batch of native ads for one placement and delivers them to a FeedItemListener as a
 * list of KsNativeAdHolder items. The constructor fixes the ad count and size from the request
 * config. init sends the request, and onNativeAdLoad keeps the returned list and reports success
 * to the callback. setData then wraps each stored ad and passes the list to the listener held in
 * dataHolder.
 */
package app.ad.loader;

import android.content.Context;

import androidx.annotation.Nullable;

import ad.listener.AdListener;
import ad.listener.FeedItemListener;
import ad.model.KsNativeAdHolder;
import ad.sdk.AdRequestConfig;
import ad.tracking.AdEventReporter;
import ad.loader.LoadCallback;
import app.launch.AdPositionManager.PosHolder;
import app.launch.BaseAdAdapter;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsScene;

import java.util.ArrayList;
import java.util.List;

public class NativeAdLoader extends BaseAdAdapter implements KsLoadManager.NativeAdListener {
    /**
     * The count is always between 1 and 3, since the constructor caps it at 3 and replaces zero or
     * negative values with 3.
     */
    public final int adCount;
    public final int width;
    public final int height;
    public List<KsNativeAd> nativeAds;

    public NativeAdLoader(PosHolder position, AdRequestConfig requestConfig, AdEventReporter reporter) {
        super(position);
        // Kept so every holder built in setData can receive the same reporter.
        this.reporter = reporter;
        int adCount = 3;
        int width = -1;
        int height = 400;
        if (requestConfig != null) {
            // The count comes from getMinWidth(): 5 gives 3, 2 gives 2, and 0 gives 3.
            adCount = requestConfig.getMinWidth() > 3 ? adCount : requestConfig.getMinWidth() > 0 ? requestConfig.getMinWidth() : 3;
            // The width comes from getMinHeight(); zero or less leaves -1, which init treats as
            // unset.
            width = requestConfig.getMinHeight() > 0 ? requestConfig.getMinHeight() : -1;
            // The height comes from getMaxWidth(); zero or less keeps the default of 400.
            height = requestConfig.getMaxWidth()>0 ? requestConfig.getMaxWidth() : 400;
        }
        this.adCount = adCount;
        this.width = width;
        this.height = height;
    }
    @Override
    public void release() {
        super.release();
        nativeAds = null;
    }



    @Override
    public void init(Context context, LoadCallback callback) {
        this.context = context;
        this.callback = callback;
        try {
            KsScene.Builder builder = new KsScene.Builder(Long.parseLong(getPlacementId())).height(height).adNum(adCount);
            if (width > 0) {// 未配置宽度时不设置
                builder.width(width);
            }
            // The builder always carries the height and count, but a width only when it was
            // configured.
            AdSdkProvider.get(context).loadNativeAd(builder.build(), this);
        } catch (NumberFormatException e) {
            if (callback != null) {
                callback.onLoadError(this, -102, "\u5e7f\u544a\u4f4d\u683c\u5f0f\u9519\u8bef", getAdType());
            }
        }
    }

    @Override
    public void setData(AdListener listener) {
        // The generic overload casts, so any listener that is not a FeedItemListener throws
        // ClassCastException here.
        setData((FeedItemListener) listener);
    }

    @Override
    public int getAdType() {
        return 3;
    }

    public void setData(FeedItemListener feedItemListener) {
        super.setData(feedItemListener);
        List<KsNativeAdHolder> ksNativeAdHolders = new ArrayList<>();
        // With no stored ads, the listener still receives an empty list rather than nothing.
        if (nativeAds != null && !nativeAds.isEmpty()) {
            for (KsNativeAd ad : nativeAds) {
                // Each holder gets the shared dataHolder, reporter and position, plus the top eCPM
                // read once per ad.
                ksNativeAdHolders.add(new KsNativeAdHolder(ad, dataHolder,reporter,position,getTopEcpm()));
            }
        }
        adInstances = ksNativeAdHolders;
        if (dataHolder.getValue() != null) {
            ((FeedItemListener) dataHolder.getValue()).onItemsLoaded(adInstances);
        }
    }

    @Override
    public void onError(int code, String msg) {
        if (callback != null) {
            callback.onLoadError(this, code, msg, getAdType());
        }
    }

    @Override
    public void onNativeAdLoad(@Nullable List<KsNativeAd> ksNativeAds) {
        if (ksNativeAds != null && !ksNativeAds.isEmpty()) {
            // The whole returned list is kept, not only the first ad. A null or empty list reports
            // -301 instead.
            nativeAds = ksNativeAds;
            if (callback != null) {
                callback.onLoadSuccess(this);
            }
        } else {
            if (callback != null) {
                callback.onLoadError(this, -301, "\u52a0\u8f7d\u65e0\u6548", getAdType());
            }
        }
    }
}
