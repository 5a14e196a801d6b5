// Stand-in for a Pangle SDK reward video ad: keeps its listener (not the real SDK).
package com.bytedance.sdk.openadsdk;

public class TTRewardVideoAd {
    RewardAdInteractionListener listener;

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError(int errorCode, int extraCode);

        void onRewardVerify();

        void onSkippedVideo();
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }
}
