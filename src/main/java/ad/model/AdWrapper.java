package ad.model;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.qq.e.ads.banner2.UnifiedBannerView;

import ad.model2.AdModel;
import ad.listener.PageAdListener;

/**
 * Type 1 holds a UnifiedBannerView and type 2 a TTNativeExpressAd, matching the casts in destroy.
 */
public class AdWrapper<T> implements AdModel {
    public final T ad;
    public AdHolder<PageAdListener> holder;
    public final int type;

    public AdWrapper(T t, AdHolder adHolder, int i) {
        this.type = i;
        this.ad = t;
        this.holder = adHolder;
    }

    @Override // ad.model2.AdModel
    public void destroy() {
        if (this.ad == null) {
            return;
        }
        int i = this.type;
        if (i != 1) {
            if (i == 2) {
                ((TTNativeExpressAd) this.ad).destroy();
                return;
            }
            return;
        }
        ((UnifiedBannerView) this.ad).destroy();
    }
}
