/*
 * Holds a video ad and its type code; destroy only drops the reference and calls nothing on the
 * ad.
 */
package ad.model;

import androidx.annotation.NonNull;

import com.sigmob.windad.interstitial.WindInterstitialAdRequest;

import ad.model2.VideoAd;

public class VideoAdWrapper<T> implements VideoAd {
    public T ad;
    public final WindInterstitialAdRequest request;
    public final int type;

    public VideoAdWrapper(@NonNull T ad, int type) {
        this.ad = ad;
        this.type = type;
        this.request = null;
    }

    @Override // ad.model2.VideoAd
    public void destroy() {
        this.ad = null;
    }
}
