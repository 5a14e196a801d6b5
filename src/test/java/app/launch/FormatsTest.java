/*
 * Loads every ad format through AdLoader on managers that each enable one network, and checks what
 * each load delivers. FORMATS pairs each position code and ad type with a listener interface, the
 * listener method that delivers the ad, and the resource class expected from each of four networks
 * in column order. load wraps the listener in an Env.Calls proxy and starts the load into a fresh
 * activity and container. It then pumps the looper and executor until the delivery or onAdEvent
 * arrives.
 */
package app.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import ad.listener.AdListener;
import ad.listener.DrawListener;
import ad.listener.FeedItemListener;
import ad.listener.FeedListener;
import ad.listener.InterstitialListener;
import ad.listener.ListAdListener;
import ad.listener.PageAdListener;
import ad.listener.RewardListener;
import ad.listener.SplashListener;
import ad.listener.VideoListener;
import ad.model.AdManager;
import ad.model.AdWrapper;
import ad.model.BaiduNativeAd;
import ad.model.ContentPageWrapper;
import ad.model.ExpressAdWrapper;
import ad.model.GdtNativeAd;
import ad.model.GenericAdHolder;
import ad.model.InterstitialAdWrapper;
import ad.model.KsNativeAdHolder;
import ad.model.NativeAdWrapper;
import ad.model.SplashAdHolder;
import ad.model.TouTiaoNativeAd;
import ad.model.VideoAdWrapper;
import ad.sdk.AdConfig;
import ad.sdk.AdLoadException;
import support.Env;

/** Every format on every network, through app.launch.AdLoader as a caller uses it. */
@RunWith(RobolectricTestRunner.class)
public class FormatsTest {
    // code, adType, listener, its delivery, then the resource from GDT, Pangle, Kuaishou, Baidu (null: the
    // network rejects the format with -9 and the load ends in -300).
    private static final Object[][] FORMATS = {
            {"splash01", 2, RewardListener.class, "onRewardLoaded", SplashAdHolder.class, SplashAdHolder.class, SplashAdHolder.class, SplashAdHolder.class},
            {"reward01", 8, InterstitialListener.class, "onInterstitialLoaded", GenericAdHolder.class, GenericAdHolder.class, GenericAdHolder.class, GenericAdHolder.class},
            {"inter001", 5, SplashListener.class, "onSplashLoaded", InterstitialAdWrapper.class, InterstitialAdWrapper.class, InterstitialAdWrapper.class, InterstitialAdWrapper.class},
            {"inter013", 5, SplashListener.class, "onSplashLoaded", InterstitialAdWrapper.class, InterstitialAdWrapper.class, InterstitialAdWrapper.class, InterstitialAdWrapper.class},
            {"fullvd01", 3, VideoListener.class, "onVideoLoaded", null, VideoAdWrapper.class, VideoAdWrapper.class, VideoAdWrapper.class},
            {"feed0001", 4, DrawListener.class, "onDrawLoaded", NativeAdWrapper.class, NativeAdWrapper.class, NativeAdWrapper.class, NativeAdWrapper.class},
            {"native01", 1, FeedItemListener.class, "onItemsLoaded", GdtNativeAd.class, TouTiaoNativeAd.class, KsNativeAdHolder.class, BaiduNativeAd.class},
            {"draw0001", 7, FeedListener.class, "onFeedLoaded", null, ExpressAdWrapper.class, ExpressAdWrapper.class, null},
            {"banner01", 0, PageAdListener.class, "onAdLoaded", AdWrapper.class, AdWrapper.class, null, null},
            {"content1", 6, ListAdListener.class, "onPageAdLoaded", null, null, ContentPageWrapper.class, null},
    };

    /**
     * Returns the first argument of the delivery call, or its first element when that argument is
     * a List, or null when that call never came.
     */
    private Object load(AdManager manager, Object[] format, Env.Calls calls) throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The proxy answers every listener call by recording it, so whichever callback the loader
        // chooses shows up in calls.names.
        new AdLoader<>(manager, (AdListener) calls.as((Class<?>) format[2]), null)
                .loadAdInto(activity, (String) format[0], (Integer) format[1], new FrameLayout(activity), null);
        // Env.await gives up after about 5 s without failing, and a missing delivery then shows up
        // as a null resource.
        Env.await(() -> calls.names.contains(format[3]) || calls.names.contains("onAdEvent"));
        Object resource = calls.arg((String) format[3]);
        return resource instanceof List ? ((List<?>) resource).get(0) : resource;
    }

    @Test
    public void eachNetworkDeliversEachFormatItSupportsAndRejectsTheRest() throws Exception {
        // One row per network, in FORMATS column order: only that network's id is set, so its
        // column is the one the load must match.
        String[][] ids = {{"1100000001", null, null, null}, {null, "5000001", null, null},
                {null, null, "300001", null}, {null, null, null, "bd000001"}};
        for (int network = 0; network < 4; network++) {
            // Resets the singleton and prefs and stores the launch document again before each
            // network, so no state carries over from the previous network.
            Env.store(Env.launch());
            AdConfig.Builder builder = new AdConfig.Builder(RuntimeEnvironment.getApplication());
            if (ids[network][0] != null) builder.adnetId(ids[network][0]);
            if (ids[network][1] != null) builder.pangleId(ids[network][1]);
            if (ids[network][2] != null) builder.kuaishouId(ids[network][2]);
            if (ids[network][3] != null) builder.bdid(ids[network][3]);
            AdManager manager = new AdManager(builder.build(), RuntimeEnvironment.getApplication());
            for (Object[] format : FORMATS) {
                Env.Calls calls = new Env.Calls();
                Object resource = load(manager, format, calls);
                // Columns 4 to 7 hold the expected classes; network 2, for example, reads column
                // 6, the Kuaishou one.
                Class<?> expected = (Class<?>) format[4 + network];
                String at = format[0] + " on network " + network;
                // Here the AdLoadException passed to onAdEvent is read for its code.
                if (expected == null) {
                    assertEquals(at, -300, ((AdLoadException) calls.arg("onAdEvent")).getCode());
                } else {
                    assertTrue(at + ": " + calls.names, expected.isInstance(resource));
                    assertFalse(at + ": " + calls.names, calls.names.contains("onAdEvent"));
                }
                // inter013 uses the same ad type and listener as inter001, but its wrapper must
                // carry subType 13.
                if (format[0].equals("inter013") && resource != null) {
                    assertEquals(at, 13, ((InterstitialAdWrapper<?>) resource).subType);
                }
            }
        }
    }

    @Test
    public void aNetworkThatRejectsTheFormatDoesNotStopTheOthers() throws Exception {
        // All four ids are set, and draw0001 (FORMATS[7]) is rejected by the first and fourth
        // networks in column order, yet the load still delivers an ExpressAdWrapper from one of
        // the others.
        Env.store(Env.launch());
        AdManager manager = new AdManager(new AdConfig.Builder(RuntimeEnvironment.getApplication())
                .adnetId("1").pangleId("2").kuaishouId("3").bdid("6").build(), RuntimeEnvironment.getApplication());
        Env.Calls calls = new Env.Calls();
        assertTrue(load(manager, FORMATS[7], calls) instanceof ExpressAdWrapper);
    }
}
