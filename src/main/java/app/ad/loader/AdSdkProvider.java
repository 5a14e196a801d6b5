package app.ad.loader;

import android.content.Context;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;

/**
 * Hands the Kuaishou loaders the SDK's load manager, taken once the SDK has been initialised.
 */
public class AdSdkProvider {
    private static KsLoadManager loadManager;

    public static void init(Context context) {
        loadManager = KsAdSDK.getLoadManager();
    }

    public static KsLoadManager get(Context context) {
        if (loadManager == null) {
            init(context);
        }
        return loadManager;
    }
}
