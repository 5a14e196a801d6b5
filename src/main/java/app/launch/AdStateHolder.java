/*
 * Holds one AdManager reference, fixed at construction and publicly readable.
 */
package app.launch;

import ad.model.AdManager;

public class AdStateHolder {
    public final AdManager sdk;

    public AdStateHolder(AdManager sdk) {
        this.sdk = sdk;
    }
}
