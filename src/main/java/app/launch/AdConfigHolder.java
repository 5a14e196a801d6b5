/*
 * Holds one AdManager reference, fixed at construction and publicly readable.
 */
package app.launch;

import ad.model.AdManager;

public class AdConfigHolder {
    public final AdManager sdk;

    public AdConfigHolder(AdManager sdk) {
        this.sdk = sdk;
    }
}
