// Stand-in for the Kuaishou SDK's reward video ad: enabled, and it keeps its interaction listener.
package com.kwad.sdk.api;

public class KsRewardVideoAd {
    private RewardAdInteractionListener listener;

    public interface RewardAdInteractionListener {
        void onVideoPlayStart();

        void onVideoPlayEnd();

        void onVideoPlayError(int code, int extra);

        void onRewardStepVerify(int step, int total);

        void onPageDismiss();

        void onVideoSkipToEnd(long time);

        void onRewardVerify();

        void onAdClicked();
    }

    public boolean isAdEnable() {
        return true;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }
}
