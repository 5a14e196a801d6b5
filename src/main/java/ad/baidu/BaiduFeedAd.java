/*
 * Loads a batch of native feed ads through the SDK's BaiduNativeManager and hands them to a
 * DrawListener as DrawAd items. init starts the request with this object as the listener.
 * onNativeLoad stores the returned list and reports success or failure to the LoadCallback.
 * setData later wraps each stored response in a NativeAdWrapper and delivers the list, so it
 * yields ads only after a successful load.
 */
package ad.baidu;

import android.content.Context;

import app.launch.AdPositionManager;
import app.launch.BaseAdAdapter;

import ad.listener.DrawListener;
import ad.loader.LoadCallback;
import ad.model.NativeAdWrapper;
import ad.model2.DrawAd;
import ad.sdk.AdRequestConfig;
import ad.tracking.AdEventReporter;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.XAdNativeResponse;

import java.util.ArrayList;
import java.util.List;

public class BaiduFeedAd extends BaseAdAdapter<DrawListener, DrawAd> implements BaiduNativeManager.FeedAdListener {

    public BaiduNativeManager nativeManager;
    /**
     * Raw responses from the last load. This is null before the first load and after release, and
     * setData reads it.
     */
    public List<NativeResponse> responses;

    public BaiduFeedAd(AdPositionManager.PosHolder holder, AdRequestConfig config, AdEventReporter reporter) {
        super(holder);
        this.reporter = reporter;
    }

    @Override
    public void release() {
        super.release();
        responses = null;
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
    public void setData(DrawListener data) {
        super.setData(data);
        List<DrawAd> ads = new ArrayList<>();
        if(null != responses && !responses.isEmpty()){
            for (NativeResponse response : responses) {
                // Each wrapper gets the same dataHolder, reporter, position and getTopEcpm value
                // as this adapter.
                NativeAdWrapper<NativeResponse> wrapper = new NativeAdWrapper<>(response, getAdType(), dataHolder, reporter, position, getTopEcpm());
                ads.add(wrapper);
                // The cast requires every returned response to be an XAdNativeResponse; any other
                // type throws ClassCastException here.
                XAdNativeResponse nativeResponse = (XAdNativeResponse) response;

                nativeResponse.setAdDislikeListener(new NativeResponse.AdDislikeListener() {
                    @Override
                    public void onDislikeClick() {

                    }
                });
            }
        }
        adInstances = ads;
        // adInstances is replaced even when no listener is set, and even with an empty list; only
        // the delivery is skipped.
        if(null != dataHolder.getValue()){
            dataHolder.getValue().onDrawLoaded(adInstances);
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
