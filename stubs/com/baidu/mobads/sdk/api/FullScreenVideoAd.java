// Stand-in for the Baidu SDK's full-screen video ad, which ad.baidu.BaiduFullScreenVideoAd loads: a load answers
// on the main looper.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class FullScreenVideoAd {
    private final String placementId;
    private final FullScreenVideoAdListener listener;

    /**
     * Context and useSurfaceView are ignored here, while the Baidu SDK uses them to build and play
     * the video.
     */
    public FullScreenVideoAd(Context context, String placementId, FullScreenVideoAdListener listener, boolean useSurfaceView) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(placementId)) {
                listener.onAdFailed("placement id is empty");
            } else {
                listener.onAdLoaded();
            }
        });
    }

    public interface FullScreenVideoAdListener {
        void onAdLoaded();

        void onAdFailed(String reason);

        void onAdShow();

        void onAdClick();

        void onAdClose();

        void onVideoComplete();

        void onAdSkip();
    }
}
