/*
 * Serves each ad format by creating a new Pangle loader and starting it with init(context,
 * loadCallback). Content alliance is the only unsupported format; it reports error -9 with
 * platform id 2, the value getPlatform returns. The feed and native feed loaders take the context
 * in their constructor as well as in init. Interstitial requests are split by the position's
 * sceneId.
 */
package ad.model;

import android.content.Context;
import android.view.ViewGroup;

import ad.loader.AdPlatform;
import ad.loader.LoadCallback;
import ad.pangle.PangleBannerLoader;
import ad.pangle.PangleDrawFeedLoader;
import ad.pangle.PangleFeedLoader;
import ad.pangle.PangleFullScreenInterstitialLoader;
import ad.pangle.PangleFullScreenVideoLoader;
import ad.pangle.PangleInterstitialLoader;
import ad.pangle.PangleNativeFeedLoader;
import ad.pangle.PangleRewardVideoLoader;
import ad.pangle.PangleSplashAdapter;
import ad.sdk.AdRequestConfig;
import ad.tracking.AdEventReporter;
import app.launch.AdPositionManager;

public class ChuanshanjiaAdPlatform implements AdPlatform {
    @Override // ad.loader.AdPlatform
    public void loadRewardVideo(Context context, AdPositionManager.PosHolder posHolder, AdRequestConfig adRequestConfig, LoadCallback loadCallback, AdEventReporter adEventReporter) {
        new PangleRewardVideoLoader(posHolder, adRequestConfig, adEventReporter).init(context, loadCallback);
    }

    @Override // ad.loader.AdPlatform
    public void loadSplash(Context context, AdPositionManager.PosHolder posHolder, AdRequestConfig adRequestConfig, ViewGroup viewGroup, LoadCallback loadCallback, AdEventReporter adEventReporter) {
        // The splash adapter gets adRequestConfig but not viewGroup, so the container the caller
        // passes is never used on this path.
        new PangleSplashAdapter(posHolder, adRequestConfig, adEventReporter).init(context, loadCallback);
    }

    @Override // ad.loader.AdPlatform
    public void loadFeed(Context context, AdPositionManager.PosHolder posHolder, AdRequestConfig adRequestConfig, LoadCallback loadCallback, AdEventReporter adEventReporter) {
        // The context goes to the loader twice, once in the constructor and again in init; both
        // are the same object.
        new PangleFeedLoader(context, posHolder, adRequestConfig, adEventReporter).init(context, loadCallback);
    }

    @Override // ad.loader.AdPlatform
    public void loadContentAlliance(Context context, AdPositionManager.PosHolder posHolder, LoadCallback loadCallback) {
        // Called synchronously with a null first argument, so the callback sees the failure before
        // loadContentAlliance returns.
        loadCallback.onLoadError(null, -9, "穿山甲不支持ContentAllianceAd", 2);
    }

    @Override // ad.loader.AdPlatform
    public void loadNativeFeed(Context context, AdPositionManager.PosHolder posHolder, AdRequestConfig adRequestConfig, LoadCallback loadCallback, AdEventReporter adEventReporter) {
        new PangleNativeFeedLoader(context, posHolder, adRequestConfig, adEventReporter).init(context, loadCallback);
    }

    @Override // ad.loader.AdPlatform
    public void loadDrawFeed(Context context, AdPositionManager.PosHolder posHolder, AdRequestConfig adRequestConfig, LoadCallback loadCallback, AdEventReporter adEventReporter) {
        new PangleDrawFeedLoader(posHolder, adRequestConfig, adEventReporter).init(context, loadCallback);
    }

    @Override // ad.loader.AdPlatform
    public void loadInterstitial(Context context, AdPositionManager.PosHolder posHolder, AdRequestConfig adRequestConfig, LoadCallback loadCallback, AdEventReporter adEventReporter) {
        // scenes 13 and 14 use a separate loader
        if (posHolder.sceneId == 13 || posHolder.sceneId == 14) {
            // posHolder must be non-null because sceneId is read first. For example, sceneId 14
            // goes to PangleFullScreenInterstitialLoader, while sceneId 12 falls through to
            // PangleInterstitialLoader.
            new PangleFullScreenInterstitialLoader(posHolder, adRequestConfig, adEventReporter).init(context, loadCallback);
        } else {
            new PangleInterstitialLoader(posHolder, adRequestConfig, adEventReporter).init(context, loadCallback);
        }
    }

    @Override // ad.loader.AdPlatform
    public void loadFullScreenVideo(Context context, AdPositionManager.PosHolder posHolder, AdRequestConfig adRequestConfig, LoadCallback loadCallback, AdEventReporter adEventReporter) {
        new PangleFullScreenVideoLoader(posHolder, adRequestConfig, adEventReporter).init(context, loadCallback);
    }

    @Override // ad.loader.AdPlatform
    public void loadBanner(Context context, AdPositionManager.PosHolder posHolder, AdRequestConfig adRequestConfig, LoadCallback loadCallback, AdEventReporter adEventReporter) {
        new PangleBannerLoader(posHolder, adRequestConfig, adEventReporter).init(context, loadCallback);
    }

    @Override // ad.loader.AdPlatform
    public int getPlatform() {
        // Platform id 2 matches the id in the content alliance error above.
        return 2;
    }
}
