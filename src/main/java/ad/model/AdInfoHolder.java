package ad.model;

import ad.listener.AdInfoModel;
import ad.listener.PageAdListener;

/**
 * Adds an AdInfoModel to the page listener holder. adInfo has no setter here and starts null.
 */
public class AdInfoHolder extends AdHolder<PageAdListener> {
    public AdInfoModel adInfo;

    public AdInfoModel getAdInfo() {
        return this.adInfo;
    }
}
