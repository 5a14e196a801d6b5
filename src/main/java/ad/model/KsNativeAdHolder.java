/*
 * Wraps one KsNativeAd together with the AbstractAd fields and an image URL list. destroy unhooks
 * the download and video-play listeners before dropping the ad reference.
 */
package ad.model;

import app.launch.AdPositionManager.PosHolder;
import ad.listener.FeedItemListener;
import ad.tracking.AdEventReporter;
import com.kwad.sdk.api.KsNativeAd;

import java.util.ArrayList;
import java.util.List;

public class KsNativeAdHolder extends AbstractAd {

    public KsNativeAd ksAd;
    /**
     * The list is final and empty on construction, and nothing in this class fills it, so callers
     * add to it in place.
     */
    public final List<String> imageUrls = new ArrayList<>();

    public KsNativeAdHolder(KsNativeAd resp, AdHolder<FeedItemListener> callback, AdEventReporter reporter, PosHolder slot, int type) {
        this.reporter = reporter;
        this.adSlot = slot;
        this.adType = type;
        this.ksAd = resp;
        this.callback = callback;
    }

    @Override
    public void destroy() {
        // The null check makes repeat calls harmless: after the first call ksAd is null and the
        // block is skipped.
        if (ksAd != null) {
            ksAd.setDownloadListener(null);
            ksAd.setVideoPlayListener(null);
            ksAd = null;
        }
    }
}
