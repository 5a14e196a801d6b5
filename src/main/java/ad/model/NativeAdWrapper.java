package ad.model;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.qq.e.ads.nativ.NativeExpressADView;

import ad.model2.DrawAd;
import ad.listener.DrawListener;
import ad.tracking.AdEventReporter;
import app.launch.AdPositionManager;

/**
 * Holds a draw-feed ad together with the reporter and slot it was loaded for. type decides which
 * SDK class ad is cast to.
 */
public class NativeAdWrapper<T> implements DrawAd {
    public DrawAd.Listener listener;
    public AdEventReporter config;
    public AdPositionManager.PosHolder slot;
    public int subType;
    public T ad;
    public final int type;
    public final AdHolder<DrawListener> holder;

    public NativeAdWrapper(T t, int i, AdHolder adHolder, AdEventReporter adEventReporter, AdPositionManager.PosHolder posHolder, int i2) {
        this.config = adEventReporter;
        this.slot = posHolder;
        this.subType = i2;
        this.ad = t;
        this.type = i;
        this.holder = adHolder;
    }

    @Override // ad.model2.DrawAd
    public Object getData() {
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
        int i = this.type;
        if (i != 1) {
            if (i != 2) {
                if (i == 3 || i == 6) {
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
