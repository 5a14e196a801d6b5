/*
 * Holds one AdManager reference, fixed at construction and publicly readable.
 */
package app.launch;

import ad.model.AdManager;

public class AdStatsHolder {
    public final AdManager sdk;

    public AdStatsHolder(AdManager sdk) {
        this.sdk = sdk;
    }
}
