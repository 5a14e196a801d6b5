/*
 * Contract for one ad network's loader. getPlatform returns an int that identifies the network.
 * Each load method requests one ad format for the position carried by the PosHolder and reports
 * the outcome through the LoadCallback. Most methods also take an AdRequestConfig and an
 * AdEventReporter. Content alliance takes neither of these. Splash is the only method that also
 * takes a ViewGroup. An implementation must handle every format listed, because the interface
 * gives no defaults.
 */
package ad.loader;

import android.content.Context;
import android.view.ViewGroup;

import ad.sdk.AdRequestConfig;
import ad.tracking.AdEventReporter;
import app.launch.AdPositionManager;

// 广告平台加载接口
public interface AdPlatform {
    // 获取关联的广告平台类型
    int getPlatform();

    // 加载横幅广告
    void loadBanner(Context context, AdPositionManager.PosHolder posHolder,
                AdRequestConfig config, LoadCallback callback, AdEventReporter tracker);

    /**
     * Content alliance takes no request config or event reporter, unlike the other load methods here.
     */
    void loadContentAlliance(Context context, AdPositionManager.PosHolder posHolder, LoadCallback callback);

    /**
     * Splash takes the same config, callback and reporter as the other formats, plus a
     * caller-supplied root ViewGroup. Callers must supply that container at load time, not at show
     * time.
     */
    void loadSplash(Context context, AdPositionManager.PosHolder posHolder, AdRequestConfig config,
                ViewGroup rootView, LoadCallback callback, AdEventReporter tracker);

    // ========== 分类型加载方法 ==========
    /** 加载信息流广告 */
    void loadFeed(Context context, AdPositionManager.PosHolder posHolder, AdRequestConfig config,
                  LoadCallback callback, AdEventReporter tracker);

    /** 加载全屏视频广告 */
    void loadFullScreenVideo(Context context, AdPositionManager.PosHolder posHolder, AdRequestConfig config,
                    LoadCallback callback, AdEventReporter tracker);

    /** 加载插屏广告 */
    void loadInterstitial(Context context, AdPositionManager.PosHolder posHolder, AdRequestConfig config,
                          LoadCallback callback, AdEventReporter tracker);


    /** 加载激励视频广告 */
    void loadRewardVideo(Context context, AdPositionManager.PosHolder posHolder, AdRequestConfig config,
                    LoadCallback callback, AdEventReporter tracker);

    /** 加载沉浸式/播放式广告 */
    void loadDrawFeed(Context context, AdPositionManager.PosHolder posHolder, AdRequestConfig config,
                  LoadCallback callback, AdEventReporter tracker);

    /** 加载原生信息流广告 */
    void loadNativeFeed(Context context, AdPositionManager.PosHolder posHolder, AdRequestConfig config,
                  LoadCallback callback, AdEventReporter tracker);
}
