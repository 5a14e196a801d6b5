/*
 * Holds one AdManager reference in a final field set at construction.
 */
package app.launch;

import ad.model.AdManager;

public class ServiceHolder {

    public final AdManager app;

    public ServiceHolder(AdManager app) {
        this.app = app;
    }
}
