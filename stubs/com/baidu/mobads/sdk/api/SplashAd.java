// Stand-in for the Baidu SDK's splash ad, which ad.baidu.BaiduSplashAd loads and ad.model.SplashAdHolder shows:
// a load answers on the main looper, show places a plain View and reports the exposure.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

public class SplashAd {
    private final String placementId;
    private final SplashInteractionListener listener;

    public SplashAd(Context context, String placementId, RequestParameters parameters, SplashInteractionListener listener) {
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

    public void show(ViewGroup container) {
        container.addView(new View(container.getContext()));
        listener.onAdPresent();
    }

    public void destroy() {
    }

    public interface SplashAdDownloadDialogListener {
    }
}
