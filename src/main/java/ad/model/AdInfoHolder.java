package ad.model;

import ad.listener.PageAdListener;
import ad.model2.AdModel;

/**
 * Adds an AdModel to the page listener holder. adInfo has no setter here and starts null.
 */
public class AdInfoHolder extends AdHolder<PageAdListener> {
    public AdModel adInfo;

    public AdModel getAdInfo() {
        return this.adInfo;
    }
}
