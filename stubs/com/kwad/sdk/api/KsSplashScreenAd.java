// Stand-in for the Kuaishou SDK's splash ad: getView returns a plain View and fires the show start.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

public class KsSplashScreenAd {
    public interface SplashScreenAdInteractionListener {
        void onAdShowStart();

        void onAdClicked();

        void onSkippedAd();

        void onAdShowEnd();

        void onAdShowError(int code, String msg);
    }

    public View getView(Context context, SplashScreenAdInteractionListener listener) {
        View view = new View(context);
        if (listener != null) {
            listener.onAdShowStart();
        }
        return view;
    }
}
