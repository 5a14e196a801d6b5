/*
 * Builds the central ad loader from an AdConfig. The constructor first turns on debug logging when
 * asked and refreshes the position manager. It then starts up to four SDKs in a fixed order
 * (GDTADManager, KsAdSDK, TTAdSdk, BDAdConfig), and hands this manager to an installer after each
 * one starts. Last, it creates nine helper holders that each receive the manager. A load goes
 * through loaderLauncher with a new event reporter for each request. The platform list is shared
 * mutable state that starts empty and grows through addPlatform.
 */
package ad.model;

import android.content.Context;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BDAdConfig;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;
import com.qq.e.comm.managers.GDTADManager;

import java.util.ArrayList;
import java.util.List;

import ad.baidu.BaiduAdConfigurer;
import ad.gdt.GdtSdkHolder;
import ad.listener.RewardListener;
import ad.loader.AdPlatform;
import ad.pangle.CsjSdkInitHolder;
import ad.sdk.AdConfig;
import ad.sdk.AdRequestConfig;
import ad.tracking.AdEventReporter;
import ad.util.AdLog;
import ad.util.AdPrefs;
import ad.util.ClassChecker;
import ad.util.StringChecker;
import app.ad.loader.AdStrategyInstaller;
import app.launch.AdCallbackHolder;
import app.launch.AdConfigHolder;
import app.launch.AdEventHolder;
import app.launch.AdLoaderLauncher;
import app.launch.AdPositionManager;
import app.launch.AdRequestHolder;
import app.launch.AdStateHolder;
import app.launch.AdStatsHolder;
import app.launch.AdTimerHolder;
import app.launch.ServiceHolder;

/**
 * Initialises every enabled ad SDK, then builds the helper holders that receive this manager.
 * Platforms join later through addPlatform.
 */
public class AdManager implements AdLoader {
    /**
     * These nine holders are final and are assigned only at the end of the constructor. Any
     * installer that gets this manager during SDK setup therefore sees all of them still null.
     */
    public final AdStatsHolder statsHolder;
    public final ServiceHolder serviceHolder;
    public final AdLoaderLauncher loaderLauncher;
    public final AdTimerHolder timerHolder;
    public final AdEventHolder eventHolder;
    public final AdRequestHolder requestHolder;
    public final AdCallbackHolder callbackHolder;
    public final AdConfigHolder configHolder;
    public final AdStateHolder stateHolder;
    /**
     * Read during construction for the debug flag and the per-SDK enable flags and ids, and
     * returned unchanged by getConfig.
     */
    public final AdConfig config;
    /**
     * Starts empty and only grows through addPlatform; getPlatforms hands out this same list, not
     * a copy.
     */
    public List<AdPlatform> platforms = new ArrayList<>();

    public AdManager(AdConfig config, Context context) {
        this.config = config;
        // Debug logging is only ever switched on here; a false flag leaves AdLog's current setting
        // as it was.
        if (config.isDebug()) {
            AdLog.setDebug(true);
        }
        // Runs before any SDK block, so the position manager has already been given this config
        // when the SDKs and installers start.
        AdPositionManager.getInstance().refresh(config);
        // Each SDK is initialised only when enabled and present; a missing id falls back to the stored one.
        if (config.isEnableAdnet() && ClassChecker.exists("com.qq.e.comm.managers.GDTADManager")) {
            String adnetId = config.getAdnetId();
            if (StringChecker.isEmpty(adnetId)) {
                // The fallback is the value stored in AdPrefs under "1i", defaulting to empty. The
                // other SDKs use "3i", "2i" and "6i" the same way, so with no config id and no
                // stored value the error branch runs.
                adnetId = AdPrefs.getInstance().getString("1i", "");
            }
            if (!StringChecker.isEmpty(adnetId)) {
                GDTADManager.getInstance().initWith(context, adnetId);
                GdtSdkHolder.install(this);
                AdLog.info("广点通 init done");
            } else {
                // Logging the error does not throw, so construction carries on to the next SDK
                // block and still builds every holder.
                AdLog.error("广点通初始化需要传入id", -1);
            }
        }
        if (config.isEnableKuaiShou() && ClassChecker.exists("com.kwad.sdk.api.KsAdSDK")) {
            String kuaishouId = config.getKuaishouId();
            if (StringChecker.isEmpty(kuaishouId)) {
                kuaishouId = AdPrefs.getInstance().getString("3i", "");
            }
            // Same rule as above: an empty id skips both init and AdStrategyInstaller.installDefaultStrategy.
            if (!StringChecker.isEmpty(kuaishouId)) {
                // Notifications are always enabled for this SDK, while its debug flag follows
                // config.isDebug().
                KsAdSDK.init(context, new SdkConfig.Builder().appId(kuaishouId).showNotification(true).debug(config.isDebug()).build());
                AdStrategyInstaller.installDefaultStrategy(this);
                AdLog.info("快手 init done");
            } else {
                AdLog.error("快手初始化需要传入id", -1);
            }
        }
        if (config.isEnablePangle() && ClassChecker.exists("com.bytedance.sdk.openadsdk.TTAdSdk")) {
            String pangleId = config.getPangleId();
            if (StringChecker.isEmpty(pangleId)) {
                pangleId = AdPrefs.getInstance().getString("2i", "");
            }
            if (!StringChecker.isEmpty(pangleId)) {
                // Every flag on this builder is fixed except debug, which follows the config, and
                // the custom controller, which is added just below.
                TTAdConfig.Builder builder = new TTAdConfig.Builder().appId(pangleId).useTextureView(true).allowShowNotify(true).debug(config.isDebug()).directDownloadNetworkType(4, 3).supportMultiProcess(true).needClearTaskReset();
                // The custom controller is attached only when the config supplies one; otherwise
                // the builder's default is kept.
                if (config.getCustomController() != null) {
                    builder.customController(config.getCustomController());
                }
                // Both init callbacks are empty, so a failure reported through fail goes nowhere.
                // The install and the log line below run as soon as init returns, without waiting
                // on either callback.
                TTAdSdk.init(context, builder.build(), new TTAdSdk.InitCallback() {
                    @Override
                    public void success() {
                    }

                    @Override
                    public void fail(int i, String str) {
                    }
                });
                CsjSdkInitHolder.install(this);
                AdLog.info("穿山甲 init done  ");
            } else {
                AdLog.error("穿山甲初始化需要传入id", -1);
            }
        }
        if (config.isEnableBD() && ClassChecker.exists("com.baidu.mobads.sdk.api.BDAdConfig")) {
            String bdid = config.getBdid();
            if (StringChecker.isEmpty(bdid)) {
                bdid = AdPrefs.getInstance().getString("6i", "");
            }
            if (!StringChecker.isEmpty(bdid)) {
                // BDAdConfig is built with only the app sid and initialised straight away;
                // BaiduAdConfigurer.configure then receives this manager, whose holder fields are
                // still unset.
                new BDAdConfig.Builder().setAppsid(bdid).build(context).init();
                BaiduAdConfigurer.configure(this);
                AdLog.info("bd init done  ");
            } else {
                AdLog.error("百度初始化需要传入id", -1);
            }
        }
        // The holders are created only after every SDK block has run, each one receiving this
        // manager; this line order is the order in which they are constructed.
        this.statsHolder = new AdStatsHolder(this);
        this.loaderLauncher = new AdLoaderLauncher(this);
        this.serviceHolder = new ServiceHolder(this);
        this.timerHolder = new AdTimerHolder(this);
        this.eventHolder = new AdEventHolder(this);
        this.requestHolder = new AdRequestHolder(this);
        this.callbackHolder = new AdCallbackHolder(this);
        this.configHolder = new AdConfigHolder(this);
        this.stateHolder = new AdStateHolder(this);
    }

    @Override // ad.model.AdLoader
    public void load(Context context, String codeId, AdRequestConfig adRequestConfig, ViewGroup viewGroup, RewardListener rewardListener) {
        // Each load gets a fresh AdEventReporter that has already reported the traffic request for
        // codeId before loading starts.
        this.loaderLauncher.load(context, codeId, adRequestConfig, viewGroup, rewardListener, createReporter(codeId));
    }

    /**
     * Each call reports one traffic request for codeId right away, so calling it twice for the
     * same load counts that request twice.
     */
    public final AdEventReporter createReporter(String codeId) {
        AdEventReporter adEventReporter = new AdEventReporter();
        adEventReporter.reportTrafficRequest(codeId);
        return adEventReporter;
    }

    @Override // ad.model.AdLoader
    public void addPlatform(AdPlatform adPlatform) {
        // There is no duplicate check: adding the same platform twice keeps both entries, in
        // insertion order.
        this.platforms.add(adPlatform);
    }

    /**
     * Returns the live list, so changes a caller makes to it are seen by this manager.
     */
    public List<AdPlatform> getPlatforms() {
        return this.platforms;
    }

    public AdConfig getConfig() {
        return this.config;
    }
}
