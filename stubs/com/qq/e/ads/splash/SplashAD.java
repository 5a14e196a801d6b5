// Stand-in for the GDT SDK's splash: loadAD answers on the main looper (onNoAD for an empty placement id);
// showAd places a plain View in the container and fires onADExposure.
package com.qq.e.ads.splash;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

public class SplashAD {
    private final String posId;
    private final SplashADListener listener;

    public SplashAD(Context context, String posId, SplashADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(posId)) {
                listener.onNoAD(new AdError(4001, "广告位为空"));
            } else {
                listener.onADLoaded();
            }
        });
    }

    public void showAd(ViewGroup container) {
        container.addView(new View(container.getContext()));
        listener.onADExposure();
    }

    public String getECPMLevel() {
        return "";
    }

    public int getECPM() {
        return -1;
    }
}
