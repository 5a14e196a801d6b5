/*
 * Loads native feed ads through BaiduNativeManager and delivers them as BaiduNativeAd items to a
 * FeedItemListener. init starts the request with this as the listener. onNativeLoad keeps the
 * responses and reports to the LoadCallback. setData then wraps each stored response and passes
 * the list to the listener held in dataHolder, so it yields items only after a successful load.
 */
package ad.baidu;

import android.content.Context;

import app.launch.AdPositionManager;
import app.launch.BaseAdAdapter;

import ad.listener.FeedItemListener;
import ad.loader.LoadCallback;
import ad.model.BaiduNativeAd;
import ad.sdk.AdRequestConfig;
import ad.tracking.AdEventReporter;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.XAdNativeResponse;

import java.util.ArrayList;
import java.util.List;

public class BaiduNativeFeedAd extends BaseAdAdapter<FeedItemListener, BaiduNativeAd> implements BaiduNativeManager.FeedAdListener {

    public BaiduNativeManager nativeManager;
    public List<NativeResponse> responses;

    public BaiduNativeFeedAd(AdPositionManager.PosHolder holder, AdRequestConfig config, AdEventReporter reporter) {
        super(holder);
        this.reporter = reporter;
    }

    @Override
    public void release() {
        super.release();

        // responses is cleared only when it holds items; an empty list stays referenced after
        // release.
        if(null != responses && !responses.isEmpty()){
            responses = null;
        }
    }

    @Override
    public void init(Context context, LoadCallback callback) {
        super.init(context, callback);

        nativeManager = new BaiduNativeManager(context, getPlacementId());
        // Passing this as the listener routes the outcome to onNativeLoad or onNativeFail below.
        nativeManager.loadFeedAd(null, this);
    }

    @Override
    public int getAdType() {
        return 6;
    }


    @Override
    public void setData(FeedItemListener data) {
        super.setData(data);
        List<BaiduNativeAd> ads = new ArrayList<>();
        if(null != responses && !responses.isEmpty()){
            for (NativeResponse response : responses) {
                // Each response is cast to XAdNativeResponse for the BaiduNativeAd constructor; a
                // response of any other type throws ClassCastException.
                BaiduNativeAd wrapper = new BaiduNativeAd((XAdNativeResponse) response, dataHolder, reporter, position, getTopEcpm());
                ads.add(wrapper);
            }
        }
        // adInstances is replaced even when nothing was loaded, so the listener receives an empty
        // list rather than null.
        adInstances = ads;
        if(null != dataHolder.getValue()){
            dataHolder.getValue().onItemsLoaded(adInstances);
        }
    }

    @Override
    public void onNativeLoad(List<NativeResponse> list) {
        responses = list;
        if (null == callback) {
            return;
        }
        // A null or empty list is reported as error -301, so success means at least one ad came
        // back.
        if (null != list && !list.isEmpty()) {
            callback.onLoadSuccess(this);
        } else {
            callback.onLoadError(this, -301, "加载无效", getAdType());
        }
    }

    @Override
    public void onNativeFail(String reason) {
        if (null != callback) {
            callback.onLoadError(this, -1, reason, getAdType());
        }
    }
}
