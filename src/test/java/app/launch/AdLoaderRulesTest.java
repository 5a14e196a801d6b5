/*
 * Tests app.launch.AdLoader's selection and failure rules. Two tests call pickBestTask and
 * shouldFinishImmediately directly on hand-built adapters. The rest store a strategy document
 * through Env and load a position through loadAdInto with a recording RewardListener. They wait
 * for onRewardLoaded or onAdEvent, then read the error code.
 */
package app.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static support.Env.doc;
import static support.Env.placement;
import static support.Env.position;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.Arrays;

import ad.listener.RewardListener;
import ad.loader.AdPlatform;
import ad.model.AdManager;
import ad.model.ChuanshanjiaAdPlatform;
import ad.model.GdtAdPlatform;
import ad.sdk.AdConfig;
import ad.sdk.AdLoadException;
import ad.util.AdPrefs;
import app.launch.AdPositionManager.PosHolder;
import stub.server.StrategyServer;
import support.Env;

/** The rules of app.launch.AdLoader: the winner, the early finish, the rounds and the error codes. */
@RunWith(RobolectricTestRunner.class)
public class AdLoaderRulesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static BaseAdAdapter adapter(int priority, int platform, int ecpm, double weight) {
        // Only priority, platform, ecpm and weight vary. The placement id is "p" plus the
        // priority, and the bidding type is 1.
        return new BaseAdAdapter(new PosHolder(priority, platform, "p" + priority, new int[] {ecpm}, 1, weight, "g", 0, 1, 0)) {
        };
    }

    private AdManager pangle() {
        // A manager with only a Pangle id configured.
        return new AdManager(new AdConfig.Builder(app).pangleId("5000001").build(), app);
    }

    private Env.Calls load(AdManager manager, String code) throws Exception {
        Env.Calls calls = new Env.Calls();
        new AdLoader<>(manager, calls.as(RewardListener.class), null).loadAdInto(app, code, 2, null, null);
        Env.await(() -> calls.names.contains("onRewardLoaded") || calls.names.contains("onAdEvent"));
        return calls;
    }

    private static int code(Env.Calls calls) {
        return ((AdLoadException) calls.arg("onAdEvent")).getCode();
    }

    @Test
    public void theWinnerHasTheHighestEcpmThenWeightThenTheLowestPriority() {
        AdLoader<RewardListener> loader = new AdLoader<>(null, new Env.Calls().as(RewardListener.class), null);
        // Expected winner: ecpm 300 rules out low despite its weight of 9, weight 5 beats light's
        // 1, and priority 2 beats later's 3.
        BaseAdAdapter low = adapter(0, 2, 100, 9), light = adapter(1, 2, 300, 1), first = adapter(2, 2, 300, 5), later = adapter(3, 2, 300, 5);
        // The adapters are added out of order, so the result cannot come from insertion order.
        loader.pendingTasks.addAll(Arrays.asList(later, low, first, light));
        assertSame(first, loader.pickBestTask());
    }

    @Test
    public void onlyTheTopCandidateReachingItsEcpmFinishesEarly() {
        AdLoader<RewardListener> loader = new AdLoader<>(null, new Env.Calls().as(RewardListener.class), null);
        // A GDT bidding-type adapter whose getTopEcpm answers 50.
        BaseAdAdapter gdt = new BaseAdAdapter(new PosHolder(0, 1, "p0", new int[] {400}, 1, 1, "g", 0, 3, 0)) {
            @Override
            public int getAdType() {
                return 1;
            }

            @Override
            public int getTopEcpm() {
                return 50;
            }
        };
        BaseAdAdapter top = adapter(1, 2, 300, 1), second = adapter(2, 2, 200, 1);
        // buildPlatforms takes the platforms and all three positions, so each candidate is judged
        // among them.
        loader.buildPlatforms(Arrays.<AdPlatform>asList(new GdtAdPlatform(), new ChuanshanjiaAdPlatform()),
                Arrays.asList(gdt.position, top.position, second.position));
        // second, at 200, is below top's 300, so it does not finish the load.
        assertNull(loader.shouldFinishImmediately(second));
        // GDT's real price (50) replaces its configured 400, so it drops from the top.
        assertNull(loader.shouldFinishImmediately(gdt));
        assertSame(top, loader.shouldFinishImmediately(top));
    }

    @Test
    public void batchesRunRoundByRoundUntilOneLoadsOrAllFail() throws Exception {
        // rounds01 has four placements with empty ids and a fifth, "last", at a lower ecpm. It
        // still loads, so failed rounds give way to later ones until one succeeds.
        Env.store(doc(position("rounds01", 2, 2000, 3000, placement(2, "", 300), placement(2, "", 300),
                        placement(2, "", 300), placement(2, "", 300), placement(2, "last", 100)),
                position("fails001", 2, 2000, 3000, placement(2, "", 300), placement(2, "", 300), placement(2, "", 300))));
        AdManager manager = pangle();
        assertTrue(load(manager, "rounds01").names.contains("onRewardLoaded"));
        // fails001 has only empty-id placements, so every round fails and the load ends with -300.
        assertEquals(-300, code(load(manager, "fails001")));
    }

    @Test
    public void aRoundWithoutAnyAnswerTimesOutWithMinus303() throws Exception {
        Env.store(doc(position("silent01", 1, 100, 3000, placement(7, "never", 100))));
        AdManager manager = pangle();
        // The proxy answers 7 to getPlatform and null to every other method. Its placement never
        // reports back, so the round runs out of time.
        manager.addPlatform((AdPlatform) Proxy.newProxyInstance(AdPlatform.class.getClassLoader(),
                new Class<?>[] {AdPlatform.class}, (proxy, method, args) -> method.getName().equals("getPlatform") ? 7 : null));
        assertEquals(-303, code(load(manager, "silent01")));
    }

    @Test
    public void badCodesPositionsAndStrategiesFailWithTheirOwnCodes() throws Exception {
        // With a server started and then stopped, loading splash01 fails with -200.
        StrategyServer down = Env.start();
        down.stop();
        assertEquals(-200, code(load(pangle(), "splash01")));
        // A cached strategy past its expiry loads on its own, and its failed refresh fails nothing.
        Env.store(doc(position("cached01", 2, 1500, 3000, placement(2, "p", 100))));
        // An expiry of 0 puts the stored strategy in the past, which forces a refresh against the
        // stopped server.
        AdPrefs.getInstance().putLong(AdPrefs.KEY_LAUNCH_EXPIRE, 0L);
        Env.Calls cached = load(pangle(), "cached01");
        Env.drain();
        // Draining the executor and running the main looper lets any callback from the failed
        // refresh arrive before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("onRewardLoaded"), cached.names);

        Env.store(doc(position("gdtonly1", 2, 1500, 3000, placement(1, "g", 100)),
                position("notime01", 2, 0, 0, placement(2, "p", 100))));
        AdManager manager = pangle();
        // With the Pangle-only manager, "short" gets -102, an unlisted code gets -106, a GDT-only
        // position gets -107, and notime01, whose two numeric settings are 0, gets -200.
        assertEquals(-102, code(load(manager, "short")));
        assertEquals(-106, code(load(manager, "unknown1")));
        assertEquals(-107, code(load(manager, "gdtonly1")));
        assertEquals(-200, code(load(manager, "notime01")));
        // A manager built with no network ids answers -101 for the same position.
        assertEquals(-101, code(load(new AdManager(new AdConfig.Builder(app).build(), app), "notime01")));
    }
}
