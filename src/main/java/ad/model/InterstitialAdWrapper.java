/*
 * Wraps an interstitial ad with a type code, a subType and an autoPlay flag. destroy picks the SDK
 * class to release by type, and picks by subType within type 2.
 */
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
     * This constructor sets subType to -1 and leaves autoPlay false, so a type 2 ad built this way
     * is always destroyed as a TTNativeExpressAd.
     */
    public InterstitialAdWrapper(T ad, int type) {
        this.type = type;
        this.ad = ad;
        this.subType = -1;
    }

    public InterstitialAdWrapper(T ad, int type, int subType, boolean autoPlay) {
        this.type = type;
        this.ad = ad;
        this.subType = subType;
        this.autoPlay = autoPlay;
    }

    @Override // ad.model2.InterstitialAd
    public void destroy() {
        if (this.ad == null) {
            return;
        }
        // Type 1 is destroyed as a UnifiedInterstitialAD. Type 2 is destroyed as a
        // TTNativeExpressAd unless subType is 13 or 14, in which case it is only dropped. Any
        // other type is only dropped. Every path past the null check ends with ad null, so a
        // second call does nothing.
        if (type != 1) {
            if (type == 2) {
                if (subType == 13 || subType == 14) {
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
