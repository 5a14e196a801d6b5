/*
 * Wraps a feed ad with its listener holder and type code. destroy releases a TTNativeExpressAd for
 * type 2 and then drops the reference.
 */
package ad.model;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import ad.model2.FeedAd;
import ad.listener.FeedListener;

public class ExpressAdWrapper<T> implements FeedAd {
    public T ad;
    public final AdHolder<FeedListener> holder;
    public final int type;

    public ExpressAdWrapper(T ad, int type, AdHolder holder) {
        this.ad = ad;
        this.type = type;
        this.holder = holder;
    }

    @Override // ad.model2.FeedAd
    public void destroy() {
        if (this.ad == null) {
            return;
        }
        // For any other type the ad is only dropped; a second destroy returns early because ad is
        // already null.
        if (this.type == 2) {
            ((TTNativeExpressAd) this.ad).destroy();
        }
        this.ad = null;
    }
}
