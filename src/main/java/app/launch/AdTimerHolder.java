/*
 * Holds one AdManager reference, fixed at construction and publicly readable.
 */
package app.launch;

import ad.model.AdManager;

public class AdTimerHolder {
    public final AdManager sdk;

    public AdTimerHolder(AdManager sdk) {
        this.sdk = sdk;
    }
}
