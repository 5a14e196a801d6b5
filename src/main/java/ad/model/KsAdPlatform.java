/*
 * Serves each ad format by creating a new Kuaishou loader and starting it with init(context,
 * loadCallback). Banner is the only unsupported format; it reports error -9 with platform id 3,
 * the value getPlatform returns. The content alliance loader gets only the position, with no
 * reporter or request config. Interstitial requests are split by sceneId.
 */
package ad.model;

import android.content.Context;
import android.view.ViewGroup;

import app.ad.loader.BiddingFullScreenVideoLoader;
import app.ad.loader.FullScreenVideoLoader;
import app.ad.loader.InterstitialLoader;
import app.ad.loader.KsContentAllianceLoader;
import app.ad.loader.KsDrawInfoLoader;
import ad.ks.KsFeedLoader;
import ad.ks.KsSplashLoader;
import app.ad.loader.NativeAdLoader;
import app.ad.loader.RewardVideoLoader;
import ad.loader.AdPlatform;
import ad.loader.LoadCallback;
import ad.sdk.AdRequestConfig;
import ad.tracking.AdEventReporter;
import app.launch.AdPositionManager;

public class KsAdPlatform implements AdPlatform {
    @Override // ad.loader.AdPlatform
    public void loadRewardVideo(Context context, AdPositionManager.PosHolder posHolder, AdRequestConfig adRequestConfig, LoadCallback loadCallback, AdEventReporter adEventReporter) {
        new RewardVideoLoader(posHolder, adEventReporter).init(context, loadCallback);
    }

    @Override // ad.loader.AdPlatform
    public void loadSplash(Context context, AdPositionManager.PosHolder posHolder, AdRequestConfig adRequestConfig, ViewGroup viewGroup, LoadCallback loadCallback, AdEventReporter adEventReporter) {
        // The splash loader gets neither adRequestConfig nor viewGroup, only the position and the
        // reporter.
        new KsSplashLoader(posHolder, adEventReporter).init(context, loadCallback);
    }

    @Override // ad.loader.AdPlatform
    public void loadFeed(Context context, AdPositionManager.PosHolder posHolder, AdRequestConfig adRequestConfig, LoadCallback loadCallback, AdEventReporter adEventReporter) {
        // The context goes to the feed loader twice, once in the constructor and again in init.
        new KsFeedLoader(context, posHolder, adRequestConfig, adEventReporter).init(context, loadCallback);
    }

    @Override // ad.loader.AdPlatform
    public void loadContentAlliance(Context context, AdPositionManager.PosHolder posHolder, LoadCallback loadCallback) {
        // Only posHolder flows into this loader, so content alliance loads carry no request config
        // and no event reporter.
        new KsContentAllianceLoader(posHolder).init(context, loadCallback);
    }

    @Override // ad.loader.AdPlatform
    public void loadNativeFeed(Context context, AdPositionManager.PosHolder posHolder, AdRequestConfig adRequestConfig, LoadCallback loadCallback, AdEventReporter adEventReporter) {
        new NativeAdLoader(posHolder, adRequestConfig, adEventReporter).init(context, loadCallback);
    }

    @Override // ad.loader.AdPlatform
    public void loadDrawFeed(Context context, AdPositionManager.PosHolder posHolder, AdRequestConfig adRequestConfig, LoadCallback loadCallback, AdEventReporter adEventReporter) {
        new KsDrawInfoLoader(posHolder, adRequestConfig, adEventReporter).init(context, loadCallback);
    }

    @Override // ad.loader.AdPlatform
    public void loadInterstitial(Context context, AdPositionManager.PosHolder posHolder, AdRequestConfig adRequestConfig, LoadCallback loadCallback, AdEventReporter adEventReporter) {
        // posHolder must be non-null, since sceneId is read before any loader is created.
        // scene 13 uses a separate loader
        if (posHolder.sceneId == 13) {
            // For example, sceneId 13 goes to BiddingFullScreenVideoLoader, while sceneId 14 uses
            // InterstitialLoader here, unlike the Pangle platform, which also splits off 14.
            new BiddingFullScreenVideoLoader(posHolder, adRequestConfig, adEventReporter).init(context, loadCallback);
        } else {
            new InterstitialLoader(posHolder, adRequestConfig, adEventReporter).init(context, loadCallback);
        }
    }

    @Override // ad.loader.AdPlatform
    public void loadFullScreenVideo(Context context, AdPositionManager.PosHolder posHolder, AdRequestConfig adRequestConfig, LoadCallback loadCallback, AdEventReporter adEventReporter) {
        // Like reward video, the full-screen video loader gets only the position and the reporter;
        // adRequestConfig is dropped.
        new FullScreenVideoLoader(posHolder, adEventReporter).init(context, loadCallback);
    }

    @Override // ad.loader.AdPlatform
    public void loadBanner(Context context, AdPositionManager.PosHolder posHolder, AdRequestConfig adRequestConfig, LoadCallback loadCallback, AdEventReporter adEventReporter) {
        loadCallback.onLoadError(null, -9, "快手不支持bannerAd", 3);
    }

    @Override // ad.loader.AdPlatform
    public int getPlatform() {
        // Platform id 3 matches the id in the banner error above.
        return 3;
    }
}
