/*
 * Holds the fields that its native-ad subclasses share: the event reporter, slot, type code and
 * listener holder, which each subclass constructor assigns, plus click and show counters that
 * start at zero.
 */
package ad.model;

import app.launch.AdPositionManager.PosHolder;
import ad.listener.FeedItemListener;
import ad.model2.AdResource;
import ad.tracking.AdEventReporter;

public abstract class AbstractAd implements AdResource {

    public AdEventReporter reporter;
    public PosHolder adSlot;
    public int adType;
    /**
     * Starts true on construction; no subclass constructor changes it.
     */
    public boolean loaded = true;
    public AdHolder<FeedItemListener> callback;

    public boolean clicked = false;
    public int clickCount = 0;
    public int showCount = 0;
}
