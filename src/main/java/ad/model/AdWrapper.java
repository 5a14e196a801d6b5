/*
 * Wraps one ad object together with its page listener holder and a type code; the type code
 * decides how destroy releases the ad.
 */
package ad.model;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.qq.e.ads.banner2.UnifiedBannerView;

import ad.model2.AdModel;
import ad.listener.PageAdListener;

public class AdWrapper<T> implements AdModel {
    public final T ad;
    public AdHolder<PageAdListener> holder;
    public final int type;

    public AdWrapper(T ad, AdHolder holder, int type) {
        this.type = type;
        this.ad = ad;
        this.holder = holder;
    }

    @Override // ad.model2.AdModel
    public void destroy() {
        if (this.ad == null) {
            return;
        }
        // Type 1 is destroyed as a UnifiedBannerView and type 2 as a TTNativeExpressAd; any other
        // type does nothing. ad is final, so it stays set after destroy, and a second call
        // destroys it again.
        if (type != 1) {
            if (type == 2) {
                ((TTNativeExpressAd) this.ad).destroy();
                return;
            }
            return;
        }
        ((UnifiedBannerView) this.ad).destroy();
    }
}
