/*
 * Wraps one NativeUnifiedADData together with the AbstractAd fields. destroy detaches the
 * listeners, releases the ad data and then drops the reference.
 */
package ad.model;

import app.launch.AdPositionManager.PosHolder;
import ad.tracking.AdEventReporter;
import com.qq.e.ads.nativ.NativeUnifiedADData;

public class GdtNativeAd extends AbstractAd {

    public NativeUnifiedADData adData;
    public int index = -1;

    public GdtNativeAd(NativeUnifiedADData resp, AdHolder callback, AdEventReporter reporter, PosHolder slot, int type) {
        this.reporter = reporter;
        this.adSlot = slot;
        this.adType = type;
        this.adData = resp;
        this.callback = callback;
    }

    @Override
    public void destroy() {
        // Because adData is set to null at the end, a second destroy call skips the whole block
        // instead of calling into a released object.
        if (adData != null) {
            // Both listeners are cleared before adData.destroy(), so the ad data no longer refers
            // to callbacks that point back into this wrapper.
            adData.setNativeAdEventListener(null);
            adData.setDownloadConfirmListener(null);
            adData.destroy();
            adData = null;
        }
    }
}
