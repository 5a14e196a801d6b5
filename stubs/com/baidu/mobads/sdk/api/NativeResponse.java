// Stand-in for the Baidu SDK's native ad response type, which the ad.baidu feed adapters keep.
package com.baidu.mobads.sdk.api;

public interface NativeResponse {
    interface AdDislikeListener {
        void onDislikeClick();
    }
}
