/*
 * Holds one mutable listener of a chosen AdListener subtype, read and replaced through plain
 * accessors.
 */
package ad.model;

import ad.listener.AdListener;

public class AdHolder<L extends AdListener> {
    public L value;

    public L getValue() {
        return this.value;
    }

    public void setValue(L value) {
        this.value = value;
    }
}
