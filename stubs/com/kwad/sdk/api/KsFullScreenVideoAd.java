// Stand-in for the Kuaishou SDK's full-screen video ad: enabled, and it keeps its interaction listener.
package com.kwad.sdk.api;

public class KsFullScreenVideoAd {
    private FullScreenVideoAdInteractionListener listener;

    public interface FullScreenVideoAdInteractionListener {
        void onVideoPlayError(int what, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onPageDismiss();

        void onSkippedVideo();

        void onAdClicked();
    }

    public boolean isAdEnable() {
        return true;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }
}
