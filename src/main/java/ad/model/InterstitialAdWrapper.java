package ad.model;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

import ad.model2.InterstitialAd;

public class InterstitialAdWrapper<T> implements InterstitialAd {
    public T ad;
    public boolean autoPlay;
    public final int subType;
    public final int type;

    /**
     * subType -1 matches neither 13 nor 14, so a type 2 ad built here is destroyed as a
     * TTNativeExpressAd.
     */
    public InterstitialAdWrapper(T t, int type) {
        this.type = type;
        this.ad = t;
        this.subType = -1;
    }

    public InterstitialAdWrapper(T t, int type, int subType, boolean autoPlay) {
        this.type = type;
        this.ad = t;
        this.subType = subType;
        this.autoPlay = autoPlay;
    }

    @Override // ad.model2.InterstitialAd
    public void destroy() {
        if (this.ad == null) {
            return;
        }
        int i = this.type;
        if (i != 1) {
            if (i == 2) {
                int i2 = this.subType;
                if (i2 == 13 || i2 == 14) {
                    this.ad = null;
                } else {
                    ((TTNativeExpressAd) this.ad).destroy();
                }
            }
        } else {
            ((UnifiedInterstitialAD) this.ad).destroy();
        }
        this.ad = null;
    }
}
