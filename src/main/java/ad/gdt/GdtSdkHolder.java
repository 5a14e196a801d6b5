package ad.gdt;

import ad.model.AdLoader;
import ad.model.GdtAdPlatform;

public class GdtSdkHolder {

    /**
     * Each call registers a new GdtAdPlatform on the given loader.
     */
    public static void install(AdLoader manager) {
        manager.addPlatform(new GdtAdPlatform());
    }
}
