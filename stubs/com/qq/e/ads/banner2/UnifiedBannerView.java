// Stand-in for the GDT SDK's banner: loadAD answers on the main looper, with onNoAD for an empty placement id.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.qq.e.comm.util.AdError;

public class UnifiedBannerView {
    private final String posId;
    private final UnifiedBannerADListener listener;
    public int refresh;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void setRefresh(int refresh) {
        this.refresh = refresh;
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(posId)) {
                listener.onNoAD(new AdError(4001, "广告位为空"));
            } else {
                listener.onADReceive();
            }
        });
    }

    public void destroy() {
    }
}
