package ad.baidu;

import ad.model.AdLoader;
import ad.model.BaiduAdPlatform;

public class BaiduAdConfigurer {

    /**
     * Each call registers a new BaiduAdPlatform on the given loader.
     */
    public static void configure(AdLoader manager) {
        manager.addPlatform(new BaiduAdPlatform());
    }

}
