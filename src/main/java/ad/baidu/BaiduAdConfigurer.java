package ad.baidu;

import ad.mediation.wrapper.AdLoader;
import ad.model.CsjAdPlatform;

public class BaiduAdConfigurer {

    /**
     * Each call registers a new CsjAdPlatform listener on the given loader.
     */
    public static void configure(AdLoader manager) {
        manager.addListener(new CsjAdPlatform());
    }

}
