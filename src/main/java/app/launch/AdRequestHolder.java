/*
 * Holds one AdManager reference, fixed at construction and publicly readable.
 */
package app.launch;

import ad.model.AdManager;

public class AdRequestHolder {
    public final AdManager sdk;

    public AdRequestHolder(AdManager sdk) {
        this.sdk = sdk;
    }
}
