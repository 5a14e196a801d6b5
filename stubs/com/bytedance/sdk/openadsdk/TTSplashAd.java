// Stand-in for a Pangle SDK splash ad: its view is a plain View that fires onAdShow when attached to a window (not the real SDK).
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

public class TTSplashAd {
    private final Context context;
    AdInteractionListener listener;
    TTAppDownloadListener downloadListener;
    ISplashClickEyeListener clickEyeListener;

    TTSplashAd(Context context) {
        this.context = context;
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        this.downloadListener = listener;
    }

    public void setSplashClickEyeListener(ISplashClickEyeListener listener) {
        this.clickEyeListener = listener;
    }

    /**
     * Fixed at 0 in this stub, while the Pangle SDK reports the ad's own interaction type.
     */
    public int getInteractionType() {
        return 0;
    }

    /**
     * The download and click-eye listeners are never called in this stub.
     */
    public View getSplashView() {
        View view = new View(context);
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (listener != null) {
                    listener.onAdShow(v, getInteractionType());
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        return view;
    }
}
