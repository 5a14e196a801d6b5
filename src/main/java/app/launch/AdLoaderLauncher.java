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
    public void load(Context ctx, String placementId, AdRequestConfig cfg,
                     ViewGroup container, AdListener ad, AdEventReporter cb) {
        AdLoader<AdListener> loader = new AdLoader<>(sdk, ad, cb);
        loader.loadAdInto(ctx, placementId, 2, container, cfg);
    }
}
