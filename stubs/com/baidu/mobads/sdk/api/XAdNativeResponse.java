// Stand-in for the Baidu SDK's native ad response, which the ad.baidu feed adapters and ad.model.BaiduNativeAd hold.
package com.baidu.mobads.sdk.api;

public class XAdNativeResponse implements NativeResponse {
    public AdDislikeListener dislikeListener;

    public void setAdDislikeListener(AdDislikeListener listener) {
        this.dislikeListener = listener;
    }
}
