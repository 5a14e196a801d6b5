// Stand-in for the Baidu SDK's interstitial ad, which ad.baidu.BaiduInterstitialAd loads: a load answers on the
// main looper.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class ExpressInterstitialAd {
    private final String placementId;
    private ExpressInterstitialListener listener;
    public boolean dialogFrame;

    public ExpressInterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setLoadListener(ExpressInterstitialListener listener) {
        this.listener = listener;
    }

    public void setDialogFrame(boolean dialogFrame) {
        this.dialogFrame = dialogFrame;
    }

    /**
     * Any non-empty id succeeds here with no network request, unlike the Baidu SDK, which fetches
     * the ad.
     */
    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(placementId)) {
                listener.onAdFailed("placement id is empty");
            } else {
                listener.onAdLoaded();
            }
        });
    }
}
