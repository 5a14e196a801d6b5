/*
 * Serves each ad format by creating a new Baidu loader and starting it with init(context,
 * loadCallback), so nothing is shared between requests. Content alliance, draw feed and banner are
 * unsupported. For those three, onLoadError is called at once with code -9 and platform id 6, the
 * same id getPlatform returns. adRequestConfig reaches only the feed, native feed and interstitial
 * loaders.
 */
package ad.model;

import android.content.Context;
import android.view.ViewGroup;

import ad.baidu.BaiduFeedAd;
import ad.baidu.BaiduFullScreenVideoAd;
import ad.baidu.BaiduInterstitialAd;
import ad.baidu.BaiduNativeFeedAd;
import ad.baidu.BaiduRewardVideoAd;
import ad.baidu.BaiduSplashAd;
import ad.loader.AdPlatform;
import ad.loader.LoadCallback;
import ad.sdk.AdRequestConfig;
import ad.tracking.AdEventReporter;
import app.launch.AdPositionManager;

public class BaiduAdPlatform implements AdPlatform {
    @Override // ad.loader.AdPlatform
    public void loadRewardVideo(Context context, AdPositionManager.PosHolder posHolder, AdRequestConfig adRequestConfig, LoadCallback loadCallback, AdEventReporter adEventReporter) {
        new BaiduRewardVideoAd(posHolder, adEventReporter).init(context, loadCallback);
    }

    @Override // ad.loader.AdPlatform
    public void loadSplash(Context context, AdPositionManager.PosHolder posHolder, AdRequestConfig adRequestConfig, ViewGroup viewGroup, LoadCallback loadCallback, AdEventReporter adEventReporter) {
        // The splash loader receives neither adRequestConfig nor viewGroup, so any container
        // passed in by the caller goes unused here.
        new BaiduSplashAd(posHolder, adEventReporter).init(context, loadCallback);
    }

    @Override // ad.loader.AdPlatform
    public void loadFeed(Context context, AdPositionManager.PosHolder posHolder, AdRequestConfig adRequestConfig, LoadCallback loadCallback, AdEventReporter adEventReporter) {
        new BaiduFeedAd(posHolder, adRequestConfig, adEventReporter).init(context, loadCallback);
    }

    @Override // ad.loader.AdPlatform
    public void loadContentAlliance(Context context, AdPositionManager.PosHolder posHolder, LoadCallback loadCallback) {
        // This error is delivered synchronously with a null first argument, before
        // loadContentAlliance returns, so a callback must be ready to handle it during the call
        // itself.
        loadCallback.onLoadError(null, -9, "BD不支持ContentAllianceAd", 6);
    }

    @Override // ad.loader.AdPlatform
    public void loadNativeFeed(Context context, AdPositionManager.PosHolder posHolder, AdRequestConfig adRequestConfig, LoadCallback loadCallback, AdEventReporter adEventReporter) {
        new BaiduNativeFeedAd(posHolder, adRequestConfig, adEventReporter).init(context, loadCallback);
    }

    @Override // ad.loader.AdPlatform
    public void loadDrawFeed(Context context, AdPositionManager.PosHolder posHolder, AdRequestConfig adRequestConfig, LoadCallback loadCallback, AdEventReporter adEventReporter) {
        loadCallback.onLoadError(null, -9, "BD不支持Draw信息流", 6);
    }

    @Override // ad.loader.AdPlatform
    public void loadInterstitial(Context context, AdPositionManager.PosHolder posHolder, AdRequestConfig adRequestConfig, LoadCallback loadCallback, AdEventReporter adEventReporter) {
        new BaiduInterstitialAd(posHolder, adRequestConfig, adEventReporter).init(context, loadCallback);
    }

    @Override // ad.loader.AdPlatform
    public void loadFullScreenVideo(Context context, AdPositionManager.PosHolder posHolder, AdRequestConfig adRequestConfig, LoadCallback loadCallback, AdEventReporter adEventReporter) {
        // The full-screen video loader, like the reward video loader, gets only the position and
        // the reporter; adRequestConfig is dropped.
        new BaiduFullScreenVideoAd(posHolder, adEventReporter).init(context, loadCallback);
    }

    @Override // ad.loader.AdPlatform
    public void loadBanner(Context context, AdPositionManager.PosHolder posHolder, AdRequestConfig adRequestConfig, LoadCallback loadCallback, AdEventReporter adEventReporter) {
        // Same -9 error pattern as the other unsupported formats here, always tagged with platform
        // id 6.
        loadCallback.onLoadError(null, -9, "BD不支持Banner", 6);
    }

    @Override // ad.loader.AdPlatform
    public int getPlatform() {
        // Platform id 6 matches the id passed with every unsupported-format error in this class.
        return 6;
    }
}
