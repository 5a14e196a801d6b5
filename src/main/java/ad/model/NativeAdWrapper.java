/*
 * Wraps a draw ad with its event reporter, position slot, ecpm value and listener holder. getData
 * exposes the raw ad, and destroy releases it according to the type code.
 */
package ad.model;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.qq.e.ads.nativ.NativeExpressADView;

import ad.model2.DrawAd;
import ad.listener.DrawListener;
import ad.tracking.AdEventReporter;
import app.launch.AdPositionManager;

public class NativeAdWrapper<T> implements DrawAd {
    /**
     * Starts null and is never set by this class; getListener returns whatever was last assigned
     * to this public field.
     */
    public DrawAd.Listener listener;
    public AdEventReporter reporter;
    public AdPositionManager.PosHolder slot;
    public int ecpm;
    public T ad;
    public final int type;
    public final AdHolder<DrawListener> holder;

    public NativeAdWrapper(T ad, int type, AdHolder holder, AdEventReporter reporter, AdPositionManager.PosHolder slot, int ecpm) {
        this.reporter = reporter;
        this.slot = slot;
        this.ecpm = ecpm;
        this.ad = ad;
        this.type = type;
        this.holder = holder;
    }

    @Override // ad.model2.DrawAd
    public Object getData() {
        // Returns the raw SDK object, or null once destroy has run.
        return this.ad;
    }

    @Override // ad.model2.DrawAd
    public DrawAd.Listener getListener() {
        return this.listener;
    }

    @Override // ad.model2.DrawAd
    public void destroy() {
        if (this.ad == null) {
            return;
        }
        // Type 1 is destroyed as a NativeExpressADView and type 2 as a TTNativeExpressAd. Types 3
        // and 6, and any other type, are only dropped, and every path then clears ad.
        if (type != 1) {
            if (type != 2) {
                if (type == 3 || type == 6) {
                    this.ad = null;
                }
            } else {
                ((TTNativeExpressAd) this.ad).destroy();
            }
        } else {
            ((NativeExpressADView) this.ad).destroy();
        }
        this.ad = null;
    }
}
