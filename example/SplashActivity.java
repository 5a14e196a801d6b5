/*
 * Hosts a splash ad for a demo run. onCreate makes a FrameLayout the whole screen and points the
 * library at the server URL given in the intent. It then configures the library and requests the
 * "splash01" ad into that container, with this activity as the listener. When onRewardLoaded
 * delivers the ad, the ad is shown in the same container and the static flag is raised; every
 * other callback only prints a line.
 */
import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import ad.listener.RewardListener;
import ad.model2.RewardAd;
import ad.sdk.AdConfig;
import ad.sdk.AdLoadException;
import ad.sdk.AdManager;
import ad.util.AdSettings;

/**
 * What a host app does for a splash ad: start the library, ask for the splash into a container of its
 * own, and show it once it is loaded.
 */
public class SplashActivity extends Activity implements RewardListener {
    /**
     * Raised once the ad has been shown; SplashExample polls it to end its wait loop early.
     */
    static volatile boolean shown;

    private FrameLayout container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        container = new FrameLayout(this);
        setContentView(container);

        // Taken from the "server" extra, which SplashExample fills with its stub server's base
        // URL. It is set before the library is configured and any ad is requested.
        AdSettings.setBaseUrl(getIntent().getStringExtra("server"));
        AdManager.initConfig(new AdConfig.Builder(getApplication())
                .appKey("example-key").appSecret("example-secret")
                .adnetId("1100000001").pangleId("5000001").kuaishouId("300001").bdid("bd000001")
                .build(), this);
        AdManager.getInstance().loadAd(this, "splash01", container, this);
    }

    @Override
    public void onRewardLoaded(RewardAd ad) {
        System.out.println("[app] onRewardLoaded " + ad.getClass().getSimpleName());
        // Shown into the same container that the load was given, so the child count printed next
        // reflects what the show added there.
        ad.show(this, container);
        System.out.println("[app] shown: the container holds " + container.getChildCount() + " view(s)");
        shown = true;
    }

    @Override
    public void onAdEvent(AdLoadException e) {
        System.out.println("[app] onAdEvent " + e.getCode() + " " + e.getMessage());
    }

    @Override
    public void onShow() {
        System.out.println("[app] onShow (click)");
    }

    @Override
    public void onClick() {
        System.out.println("[app] onClick (impression)");
    }

    @Override
    public void onReward() {
        System.out.println("[app] onReward");
    }

    @Override
    public void onAdClose() {
        System.out.println("[app] onAdClose");
    }

    @Override
    public void onRewardVerify() {
        System.out.println("[app] onRewardVerify");
    }

    @Override
    public void onRewardEnd() {
        System.out.println("[app] onRewardEnd");
    }
}
