package ad.loader;

import android.content.Context;
import android.view.ViewGroup;

import ad.sdk.AdRequestConfig;
import ad.tracking.AdEventReporter;
import app.launch.AdPositionManager;

// 广告平台加载接口
public interface AdLoader {
    // 获取关联的广告平台类型
    int getPlatform();

    // 加载广告
    void loadAd(Context context, AdPositionManager.PosHolder posHolder,
                AdRequestConfig config, LoadCallback callback, AdEventReporter tracker);

    /**
     * Preload takes no request config or event reporter, unlike the other load methods here.
     */
    void preload(Context context, AdPositionManager.PosHolder posHolder, LoadCallback callback);

    /**
     * Needs a root view to place the ad in, and reports its outcome through the same LoadCallback
     * used for loading.
     */
    void showAd(Context context, AdPositionManager.PosHolder posHolder, AdRequestConfig config,
                ViewGroup rootView, LoadCallback callback, AdEventReporter tracker);

    // ========== 分类型加载方法 ==========
    /** 加载信息流广告 */
    void loadFeed(Context context, AdPositionManager.PosHolder posHolder, AdRequestConfig config,
                  LoadCallback callback, AdEventReporter tracker);

    /** 加载开屏广告 */
    void loadSplash(Context context, AdPositionManager.PosHolder posHolder, AdRequestConfig config,
                    LoadCallback callback, AdEventReporter tracker);

    /** 加载插屏广告 */
    void loadInterstitial(Context context, AdPositionManager.PosHolder posHolder, AdRequestConfig config,
                          LoadCallback callback, AdEventReporter tracker);


    /** 加载激励视频广告 */
    void loadReward(Context context, AdPositionManager.PosHolder posHolder, AdRequestConfig config,
                    LoadCallback callback, AdEventReporter tracker);

    /** 加载沉浸式/播放式广告 */
    void loadDraw(Context context, AdPositionManager.PosHolder posHolder, AdRequestConfig config,
                  LoadCallback callback, AdEventReporter tracker);

    /** 加载内容页广告 */
    void loadContent(Context context, AdPositionManager.PosHolder posHolder, AdRequestConfig config,
                  LoadCallback callback, AdEventReporter tracker);
}
