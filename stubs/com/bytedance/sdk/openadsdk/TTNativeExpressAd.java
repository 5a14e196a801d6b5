// Stand-in for a Pangle SDK express ad (banner, interstitial, feed, draw): keeps its listeners (not the real SDK).
package com.bytedance.sdk.openadsdk;

import android.view.View;

public class TTNativeExpressAd {
    ExpressAdInteractionListener listener;
    ExpressVideoAdListener videoListener;

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdDismiss();

        void onRenderFail(View view, String message, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface ExpressVideoAdListener {
        void onVideoAdStartPlay();

        void onVideoAdPaused();

        void onVideoAdContinuePlay();

        void onVideoAdComplete();

        void onVideoError(int errorCode, int extraCode);
    }

    /**
     * This stub never calls either stored listener, while the Pangle SDK reports render, show and
     * click events through them.
     */
    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setVideoAdListener(ExpressVideoAdListener listener) {
        this.videoListener = listener;
    }

    public void destroy() {
        listener = null;
        videoListener = null;
    }
}
