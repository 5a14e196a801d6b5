package app.launch;

import android.content.Context;
import android.view.ViewGroup;

import ad.listener.AdListener;
import ad.model.AdManager;
import ad.sdk.AdRequestConfig;
import ad.tracking.AdEventReporter;

public class AdLoaderLauncher {
    public final AdManager sdk;
    public AdLoaderLauncher(AdManager sdk) {
        this.sdk = sdk;
    }
    /**
     * Each call builds a new AdLoader with adType 2, so every position is requested through loadSplash
     * into the given container.
     */
    public void load(Context ctx, String codeId, AdRequestConfig cfg,
                     ViewGroup container, AdListener listener, AdEventReporter reporter) {
        AdLoader<AdListener> loader = new AdLoader<>(sdk, listener, reporter);
        loader.loadAdInto(ctx, codeId, 2, container, cfg);
    }
}
