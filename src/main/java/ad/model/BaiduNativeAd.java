/*
 * Wraps one XAdNativeResponse together with the AbstractAd fields, which the constructor fills in
 * from its arguments. destroy only drops the reference to the response and calls nothing on it.
 */
package ad.model;

import app.launch.AdPositionManager.PosHolder;
import ad.tracking.AdEventReporter;
import com.baidu.mobads.sdk.api.XAdNativeResponse;

public class BaiduNativeAd extends AbstractAd {

    public XAdNativeResponse nativeResponse;
    /**
     * Starts at -1; the constructor leaves it at that value.
     */
    public int index = -1;

    public BaiduNativeAd(XAdNativeResponse resp, AdHolder callback, AdEventReporter reporter, PosHolder slot, int type) {
        this.reporter = reporter;
        this.adSlot = slot;
        this.adType = type;
        this.nativeResponse = resp;
        this.callback = callback;
    }

    @Override
    public void destroy() {
        nativeResponse = null;
    }
}
