/*
 * Public entry point that hands out one static AdShower and forwards loadAd to an internal loader,
 * which is an ad.model.AdManager. initConfig first installs an instance without a loader and then
 * requests launch data. Depending on what is already known, the loader is built at once or only
 * after the request succeeds. Until a loader exists, each loadAd reports error -101 to the
 * listener instead of loading.
 */
package ad.sdk;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import app.launch.LaunchApi;
import ad.listener.RewardListener;
import ad.model.AdLoader;
import ad.model2.AdShower;
import ad.util.AdLog;
import ad.util.AdPrefs;
import ad.util.AdSettings;
import ad.util.StringChecker;

public class AdManager implements AdShower {
    /**
     * Null means the SDK is not ready yet; loadAd checks this on every call.
     */
    private final AdLoader loader;

    private AdManager(AdLoader loader) {
        this.loader = loader;
    }

    private static AdShower instance;
    /**
     * Calling this before initConfig creates a loader-less instance, so ads fail with -101 until
     * initConfig replaces it.
     */
    public static AdShower getInstance() {
        if (instance == null) {
            AdLog.log("initConfig not call");
            instance = new AdManager(null);
        }
        return instance;
    }

    public static void initConfig(AdConfig config, Context context) {
        // An instance without a loader is installed first, so callers during setup never get the
        // loader from an earlier initConfig.
        AdManager.instance = new AdManager(null);

        if (!TextUtils.isEmpty(config.getChannelOrNull())) {
            AdSettings.setChannel(config.getChannelOrNull());
        }
        if (!TextUtils.isEmpty(config.getPackageNameOrNull())) {
            AdSettings.setPackageName(config.getPackageNameOrNull());
        }
        // AdPrefs is initialised before the launch request and the loader are created below.
        AdPrefs.init(context, config.getAppSecretOrNull());

        // When launch info is already saved or any of the three IDs is given, the loader is
        // built at once and the launch request only refreshes data.
        if (LaunchApi.isPlatformInfoSaved() || !StringChecker.isEmpty(config.getPangleId()) || !StringChecker.isEmpty(config.getAdnetId()) || !StringChecker.isEmpty(config.getKuaishouId())) {
            LaunchApi.requestLaunch(config,
                    new LaunchApi.LaunchCallback() {
                        @Override
                        public void onResult(String responseBodyStr) {
                            AdLog.log("requestAPI onSuccess update");
                        }

                        @Override
                        public void onError(String message, int code) {
                            AdLog.log("requestAPI fail（" + code + " : " + message + "）update");
                        }
                    });
            // In this branch the loader exists before initConfig returns, without waiting for the
            // network callback.
            ad.model.AdManager loader = new ad.model.AdManager(config, context);
            AdManager.instance = new AdManager(loader);
        } else {
            LaunchApi.requestLaunch(config,
                    new LaunchApi.LaunchCallback() {
                        @Override
                        public void onResult(String responseBodyStr) {
                            AdLog.log("init requestAPI onSuccess");
                            // 初始化聚合SDK
                            ad.model.AdManager loader = new ad.model.AdManager(config, context);
                            // The instance is swapped only when the request succeeds, so any
                            // AdShower obtained earlier from getInstance still holds the
                            // loader-less instance.
                            AdManager.instance = new AdManager(loader);
                        }

                        @Override
                        public void onError(String message, int code) {
                            // On failure the instance set at the start stays, so loadAd keeps
                            // reporting -101 until initConfig is called again.
                            AdLog.log("网络出错，初始化聚合SDK失败（" + code + " : " + message + "）");
                        }
                    });
            }
    }

    @Override
    public void loadAd(Context context, String adPosId, ViewGroup adContainer, RewardListener listener) {
        if (loader == null) {
            AdLog.log("lr not init");
            // The listener is called synchronously with code -101; a null listener would throw
            // here.
            listener.onAdEvent(new AdLoadException(-101, "lr not init, please wait"));
        } else {
            // The third argument is always null from this entry point.
            loader.load(context, adPosId, null, adContainer, listener);
        }
    }
}
