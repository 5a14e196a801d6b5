/*
 * Builds each listener wrapper by reflection around a recording proxy, a fresh reporter and one
 * shared adapter. It then fires the wrapper's impression, its click, an ad event and a call it
 * only passes on. The test checks that the proxy saw all four in order and that the server got
 * exactly three reports: impression, click and the event's SDK code.
 */
package ad.wrapper;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import ad.listener.AdListener;
import ad.listener.FeedListener;
import ad.listener.InterstitialListener;
import ad.listener.PageAdListener;
import ad.listener.RewardListener;
import ad.listener.SplashListener;
import ad.listener.VideoListener;
import ad.sdk.AdLoadException;
import ad.tracking.AdEventReporter;
import app.launch.AdPositionManager.PosHolder;
import app.launch.BaseAdAdapter;
import support.Env;

/** Each wrapper reports the app's impression, click and ad events, and passes every call on. */
@RunWith(RobolectricTestRunner.class)
public class WrappersTest {
    // wrapper, the listener it wraps, its impression call, its click call, a call it only passes on
    private static final Object[][] WRAPPERS = {
            {FeedAdWrapper.class, FeedListener.class, "onClick", "onShow", "onEnd"},
            {InterstitialAdWrapper.class, InterstitialListener.class, "onClick", "onShow", "onAdClose"},
            {PageAdWrapper.class, PageAdListener.class, "onFailed", "onLoaded", "onAdClose"},
            {RewardAdWrapper.class, RewardListener.class, "onClick", "onShow", "onAdClose"},
            {SplashAdWrapper.class, SplashListener.class, "onClick", "onShow", "onAdClose"},
            {VideoAdWrapper.class, VideoListener.class, "onClick", "onShow", "onAdClose"},
    };

    @Rule
    public final Env.Server strategy = new Env.Server();

    @Test
    public void impressionsClicksAndEventsAreReportedAndPassedOn() throws Exception {
        // Platform 2 with a configured ecpm of 30 and bidding type 1, so click reports name the
        // price level.
        BaseAdAdapter adapter = new BaseAdAdapter(new PosHolder(0, 2, "p1", new int[] {30}, 1, 1, "g", 0, 1, 0)) {
        };
        for (Object[] row : WRAPPERS) {
            Class<?> listener = (Class<?>) row[1];
            Env.Calls calls = new Env.Calls();
            // Every wrapper takes the same three constructor arguments, so one reflective call
            // fits all rows.
            Object wrapper = ((Class<?>) row[0]).getConstructor(listener, AdEventReporter.class, BaseAdAdapter.class)
                    .newInstance(calls.as(listener), new AdEventReporter(), adapter);
            // Reports are counted before this row, so the later slice holds only this row's
            // reports.
            int before = strategy.server.reports().size();
            listener.getMethod((String) row[2]).invoke(wrapper);
            listener.getMethod((String) row[3]).invoke(wrapper);
            ((AdListener<?>) wrapper).onAdEvent(new AdLoadException(-304, "render"));
            // The fourth call must reach the listener but add no report, hence exactly three
            // reports.
            listener.getMethod((String) row[4]).invoke(wrapper);
            Env.drain();

            List<JSONObject> reports = strategy.server.reports().subList(before, strategy.server.reports().size());
            String at = ((Class<?>) row[0]).getSimpleName();
            assertEquals(at, Arrays.asList(row[2], row[3], "onAdEvent", row[4]), calls.names);
            assertEquals(at, 3, reports.size());
            assertEquals(at, "impression", reports.get(0).getString("topic"));
            assertEquals(at, "click", reports.get(1).getString("topic"));
            assertEquals(at, "{\"sdk\":-304}", reports.get(2).getJSONObject("err_code").toString());
            // Level 30 is the adapter's configured ecpm under bidding type 1.
            assertEquals(at, 30, reports.get(1).getJSONObject("ad").getInt("level"));
        }
    }
}
