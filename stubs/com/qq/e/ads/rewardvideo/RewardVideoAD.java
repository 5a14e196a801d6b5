// Stand-in for the GDT SDK's reward video: loadAD answers on the main looper with onADLoaded and
// onVideoCached, or onNoAD for an empty placement id.
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.qq.e.comm.util.AdError;

public class RewardVideoAD {
    private final String posId;
    private final RewardVideoADListener listener;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(posId)) {
                listener.onNoAD(new AdError(4001, "广告位为空"));
            } else {
                listener.onADLoaded();
                listener.onVideoCached();
            }
        });
    }

    public String getECPMLevel() {
        return "";
    }

    public int getECPM() {
        return -1;
    }
}
