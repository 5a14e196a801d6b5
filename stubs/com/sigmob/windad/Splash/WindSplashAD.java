// Stand-in for the Sigmob SDK's splash ad: no Sigmob platform exists in the library, so this only lets
// SplashAdHolder's Sigmob branch compile and run.
package com.sigmob.windad.Splash;

import android.view.View;
import android.view.ViewGroup;

public class WindSplashAD {
    public void showAd(ViewGroup container) {
        container.addView(new View(container.getContext()));
    }
}
