/*
 * Registers a new KsAdPlatform on the AdLoader it is given, and adds no other platform.
 */
package app.ad.loader;

import ad.model.AdLoader;
import ad.model.KsAdPlatform;

/**
 * 向广告加载器注册广告平台
 */
public class AdStrategyInstaller {

    public static void installDefaultStrategy(AdLoader loader) {

        loader.addPlatform(new KsAdPlatform());
    }
}
