/*
 * Holds one AdManager reference, fixed at construction and publicly readable.
 */
package app.launch;

import ad.model.AdManager;

public class AdCallbackHolder {
    public final AdManager sdk;

    public AdCallbackHolder(AdManager sdk) {
        this.sdk = sdk;
    }
}
