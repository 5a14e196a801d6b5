package ad.pangle;

import ad.model.AdLoader;
import ad.model.ChuanshanjiaAdPlatform;

public class CsjSdkInitHolder {

    /**
     * Each call registers a new ChuanshanjiaAdPlatform on the given loader.
     */
    public static void install(AdLoader manager) {
        manager.addPlatform(new ChuanshanjiaAdPlatform());
    }
}
