/*
 * Serves each ad format by creating a new GDT loader or adapter and starting it with init(context,
 * loadCallback). Content alliance, draw feed and full-screen video are unsupported; each reports
 * error -9 with platform id 1, which getPlatform also returns. Feed requests go to
 * GdtNativeExpressAdapter, which also takes the context in its constructor. Interstitial is the
 * only path that fills in a missing request config.
 */
package ad.model;

import android.content.Context;
import android.view.ViewGroup;

import ad.gdt.GdtBannerAdapter;
import ad.gdt.GdtInterstitialAdapter;
import ad.gdt.GdtNativeExpressAdapter;
import ad.gdt.GdtNativeFeedLoader;
import ad.gdt.GdtRewardVideoLoader;
import ad.gdt.GdtSplashLoader;
import ad.loader.AdPlatform;
import ad.loader.LoadCallback;
import ad.sdk.AdRequestConfig;
import ad.tracking.AdEventReporter;
import app.launch.AdPositionManager;

public class GdtAdPlatform implements AdPlatform {
    @Override // ad.loader.AdPlatform
    public void loadRewardVideo(Context context, AdPositionManager.PosHolder posHolder, AdRequestConfig adRequestConfig, LoadCallback loadCallback, AdEventReporter adEventReporter) {
        new GdtRewardVideoLoader(posHolder, adEventReporter).init(context, loadCallback);
    }

    @Override // ad.loader.AdPlatform
    public void loadSplash(Context context, AdPositionManager.PosHolder posHolder, AdRequestConfig adRequestConfig, ViewGroup viewGroup, LoadCallback loadCallback, AdEventReporter adEventReporter) {
        // The splash loader gets neither adRequestConfig nor viewGroup, only the position and the
        // reporter.
        new GdtSplashLoader(posHolder, adEventReporter).init(context, loadCallback);
    }

    @Override // ad.loader.AdPlatform
    public void loadFeed(Context context, AdPositionManager.PosHolder posHolder, AdRequestConfig adRequestConfig, LoadCallback loadCallback, AdEventReporter adEventReporter) {
        new GdtNativeExpressAdapter(context, posHolder, adRequestConfig, adEventReporter).init(context, loadCallback);
    }

    @Override // ad.loader.AdPlatform
    public void loadContentAlliance(Context context, AdPositionManager.PosHolder posHolder, LoadCallback loadCallback) {
        loadCallback.onLoadError(null, -9, "GDT不支持ContentAllianceAd", 1);
    }

    @Override // ad.loader.AdPlatform
    public void loadNativeFeed(Context context, AdPositionManager.PosHolder posHolder, AdRequestConfig adRequestConfig, LoadCallback loadCallback, AdEventReporter adEventReporter) {
        new GdtNativeFeedLoader(posHolder, adRequestConfig, adEventReporter).init(context, loadCallback);
    }

    @Override // ad.loader.AdPlatform
    public void loadDrawFeed(Context context, AdPositionManager.PosHolder posHolder, AdRequestConfig adRequestConfig, LoadCallback loadCallback, AdEventReporter adEventReporter) {
        loadCallback.onLoadError(null, -9, "GDT不支持Draw信息流", 1);
    }

    @Override // ad.loader.AdPlatform
    public void loadInterstitial(Context context, AdPositionManager.PosHolder posHolder, AdRequestConfig adRequestConfig, LoadCallback loadCallback, AdEventReporter adEventReporter) {
        // Only this method replaces a null adRequestConfig with a default built one; every other
        // loader here receives it exactly as given, null included.
        if (adRequestConfig == null) {
            adRequestConfig = new AdRequestConfig.Builder().build();
        }
        new GdtInterstitialAdapter(posHolder, adRequestConfig, adEventReporter).init(context, loadCallback);
    }

    @Override // ad.loader.AdPlatform
    public void loadFullScreenVideo(Context context, AdPositionManager.PosHolder posHolder, AdRequestConfig adRequestConfig, LoadCallback loadCallback, AdEventReporter adEventReporter) {
        // Reported synchronously with a null first argument, like the other unsupported formats in
        // this class.
        loadCallback.onLoadError(null, -9, "GDT不支持全屏广告", 1);
    }

    @Override // ad.loader.AdPlatform
    public void loadBanner(Context context, AdPositionManager.PosHolder posHolder, AdRequestConfig adRequestConfig, LoadCallback loadCallback, AdEventReporter adEventReporter) {
        new GdtBannerAdapter(posHolder, adRequestConfig, adEventReporter).init(context, loadCallback);
    }

    @Override // ad.loader.AdPlatform
    public int getPlatform() {
        // Platform id 1 matches the id in every unsupported-format error above.
        return 1;
    }
}
