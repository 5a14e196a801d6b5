/*
 * Holds one AdManager reference, fixed at construction and publicly readable.
 */
package app.launch;

import ad.model.AdManager;

public class AdEventHolder {
    public final AdManager sdk;

    public AdEventHolder(AdManager sdk) {
        this.sdk = sdk;
    }
}
