/*
 * Wraps one TTFeedAd together with the AbstractAd fields and an image URL list. destroy cancels
 * any download the ad controls, releases the feed ad and then drops the reference.
 */
package ad.model;

import app.launch.AdPositionManager.PosHolder;
import ad.tracking.AdEventReporter;
import com.bytedance.sdk.openadsdk.TTFeedAd;

import java.util.ArrayList;
import java.util.List;

public class TouTiaoNativeAd extends AbstractAd {

    public TTFeedAd feedAd;
    /**
     * The list is empty on construction and, unlike the Kuaishou holder's list, not final, so the
     * list object itself can be replaced.
     */
    public List<String> imageUrls = new ArrayList<>();

    public TouTiaoNativeAd(TTFeedAd resp, AdHolder callback, AdEventReporter reporter, PosHolder slot, int type) {
        this.reporter = reporter;
        this.adSlot = slot;
        this.adType = type;
        this.feedAd = resp;
        this.callback = callback;
    }

    @Override
    public void destroy() {
        if (feedAd != null) {
            // The controller may be null, for example for an ad with no download, so it is checked
            // before cancelDownload is called.
            if (feedAd.getDownloadStatusController() != null) {
                feedAd.getDownloadStatusController().cancelDownload();
            }
            // The download is cancelled first, while feedAd can still hand out its controller.
            feedAd.destroy();
            feedAd = null;
        }
    }
}
