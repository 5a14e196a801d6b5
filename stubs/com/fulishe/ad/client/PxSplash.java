// Stand-in for the PX SDK's splash ad: no PX platform exists in the library, so this only lets
// SplashAdHolder's PX branches compile and run.
package com.fulishe.ad.client;

import android.view.View;
import android.view.ViewGroup;

public class PxSplash {
    public void showAd(ViewGroup container) {
        container.addView(new View(container.getContext()));
    }

    public void onDestroy() {
    }
}
