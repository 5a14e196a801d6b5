/*
 * Drives the host-app entry point, ad.sdk.AdManager, against the strategy server that the
 * Env.Server rule runs for each test. The tests cover start-up that takes network ids from the
 * fetched strategy, start-up with the server down, and a splash that is loaded, shown, placed and
 * reported in a fixed topic order.
 */
package ad.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.widget.FrameLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ad.listener.RewardListener;
import ad.loader.AdPlatform;
import ad.model.SplashAdHolder;
import ad.model2.RewardAd;
import ad.util.AdPrefs;
import app.launch.AdPositionManager;
import support.Env;

/** Start-up and the splash, through the library's entry point as a host app calls it. */
@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Rule
    public final Env.Server strategy = new Env.Server();

    /**
     * All four network ids get the same value. The first test shows that an empty id leaves each
     * network's id to come from the strategy.
     */
    private AdConfig config(String id) {
        return new AdConfig.Builder(app).appKey("key").appSecret("secret")
                .adnetId(id).pangleId(id).kuaishouId(id).bdid(id).build();
    }

    @Test
    public void initConfigWithoutIdsFetchesTheStrategyAndStartsEveryNetworkFromIt() throws Exception {
        AdConfig config = config("");
        AdManager.initConfig(config, app);
        Env.await(() -> AdPositionManager.getInstance().hasPositions());

        // The server's strategy gives splash01 four placements, plus app ids for platforms 1 and
        // 6, stored under keys "1i" and "6i".
        assertEquals(4, AdPositionManager.getInstance().getPlacements("splash01").size());
        assertEquals("1100000001", AdPrefs.getInstance().getString("1i", ""));
        assertEquals("bd000001", AdPrefs.getInstance().getString("6i", ""));
        List<Integer> platforms = new ArrayList<>();
        // A fresh ad.model.AdManager built from the same config reports its platforms in the order
        // 1, 3, 2, 6.
        for (AdPlatform platform : new ad.model.AdManager(config, app).getPlatforms()) {
            platforms.add(platform.getPlatform());
        }
        assertEquals(Arrays.asList(1, 3, 2, 6), platforms);

        Env.Calls calls = new Env.Calls();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdManager.getInstance().loadAd(activity, "splash01", new FrameLayout(activity), calls.as(RewardListener.class));
        Env.await(() -> calls.names.contains("onRewardLoaded"));
        assertTrue(calls.names.contains("onRewardLoaded"));
    }

    @Test
    public void initConfigWithTheServerDownLeavesLoadAdAnsweringMinus101() throws Exception {
        // Stopping the server first makes the strategy fetch fail.
        strategy.server.stop();
        AdManager.initConfig(config(""), app);
        // The condition never holds, so this only waits for the failed start-up to settle.
        Env.await(() -> false);

        Env.Calls calls = new Env.Calls();
        AdManager.getInstance().loadAd(app, "splash01", null, calls.as(RewardListener.class));
        // The -101 is checked straight after loadAd, with no wait.
        assertEquals(-101, ((AdLoadException) calls.arg("onAdEvent")).getCode());
    }

    @Test
    public void splashIsLoadedPlacedInTheContainerAndReported() throws Exception {
        AdManager.initConfig(config("1"), app);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        Env.Calls calls = new Env.Calls();

        AdManager.getInstance().loadAd(activity, "splash01", container, calls.as(RewardListener.class));
        Env.await(() -> calls.names.contains("onRewardLoaded"));
        RewardAd ad = (RewardAd) calls.arg("onRewardLoaded");
        assertTrue(ad instanceof SplashAdHolder);
        // Showing with a null container gives -304 through onAdEvent. Showing again with the
        // container succeeds.
        ad.show(activity, null);
        assertEquals(-304, ((AdLoadException) calls.arg("onAdEvent")).getCode());
        ad.show(activity, container);
        Env.await(() -> calls.names.contains("onClick"));

        assertEquals(1, container.getChildCount());
        assertTrue(calls.names.contains("onClick"));
        // Topics are listed in the order the server received them. Two responses and two
        // impressions are expected for this one splash.
        assertEquals(Arrays.asList("traffic_request", "ad_request", "ad_response", "ad_response", "win", "impression", "impression"),
                Env.topics(strategy.server));
    }
}
