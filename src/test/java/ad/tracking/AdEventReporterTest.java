/*
 * Sends reports through AdEventReporter to the strategy server and checks each JSON body as the
 * server received it. Every test starts with a traffic request for code0001. reports() drops that
 * request after draining the executor, so index 0 is the test's own first report.
 */
package ad.tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.launch.AdPositionManager.PosHolder;
import support.Env;

/** What each report carries, as the server receives it. */
@RunWith(RobolectricTestRunner.class)
public class AdEventReporterTest {
    /**
     * gdtBidding has platform 1 and bidding type 3, and baidu has platform 6 and bidding type 1.
     * Both configure an ecpm of 5.
     */
    private final PosHolder gdtBidding = new PosHolder(0, 1, "g1", new int[] {5}, 1, 1, "grp", 0, 3, 0);
    private final PosHolder baidu = new PosHolder(0, 6, "b1", new int[] {5}, 1, 1, "grp", 0, 1, 0);
    private final AdEventReporter reporter = new AdEventReporter();

    @Rule
    public final Env.Server strategy = new Env.Server();

    @Before
    public void setUp() {
        reporter.reportTrafficRequest("code0001");
    }

    private List<JSONObject> reports() throws Exception {
        // Draining first means every queued POST has reached the server before the reports are
        // read.
        Env.drain();
        List<JSONObject> reports = strategy.server.reports();
        return reports.subList(1, reports.size());
    }

    @Test
    public void responseErrorsAreFiledBySignPlatformAndDetailCode() throws Exception {
        reporter.reportAdResponse(0, gdtBidding, 5, null);
        reporter.reportAdResponse(-5, gdtBidding, 5, "x");
        // Baidu's -1 is filed by its message, not as an SDK code, unlike GDT's -5 above.
        reporter.reportAdResponse(-1, baidu, 5, "no fill");
        reporter.reportAdResponse(7, baidu, 5, "x");
        // The digits after the marker are filed as the ad code only when the whole tail parses as
        // an int. A letter, no digits, or a value past int range keeps the message instead.
        reporter.reportAdResponse(6000, gdtBidding, 5, "无广告，详细码：40020");
        reporter.reportAdResponse(6000, gdtBidding, 5, "详细码：4002x");
        reporter.reportAdResponse(6000, gdtBidding, 5, "详细码：");
        reporter.reportAdResponse(6000, gdtBidding, 5, "详细码：99999999999");
        List<JSONObject> reports = reports();

        assertFalse(reports.get(0).has("err_code"));
        assertEquals("{\"sdk\":-5}", reports.get(1).getJSONObject("err_code").toString());
        assertEquals("{\"ad_msg\":\"no fill\"}", reports.get(2).getJSONObject("err_code").toString());
        assertEquals("{\"ad\":7}", reports.get(3).getJSONObject("err_code").toString());
        assertEquals("{\"ad\":40020}", reports.get(4).getJSONObject("err_code").toString());
        assertEquals("{\"ad_msg\":\"详细码：4002x\"}", reports.get(5).getJSONObject("err_code").toString());
        assertEquals("{\"ad_msg\":\"详细码：\"}", reports.get(6).getJSONObject("err_code").toString());
        assertEquals("{\"ad_msg\":\"详细码：99999999999\"}", reports.get(7).getJSONObject("err_code").toString());
        // The response report carries the pos_id given to the earlier traffic request.
        assertEquals("code0001", reports.get(0).getString("pos_id"));
    }

    @Test
    public void theBiddingTypeNamesThePriceAndSdkCodesLeaveTheAdSlot() throws Exception {
        reporter.reportImpressionCodes(-102, 5, baidu, 8);
        reporter.reportWin(gdtBidding, 9);
        reporter.reportError(0, -101, null);
        List<JSONObject> reports = reports();

        assertEquals("{\"sdk\":-102}", reports.get(0).getJSONObject("err_code").toString());
        assertEquals(8, reports.get(0).getJSONObject("ad").getInt("level"));
        // Bidding type 3 names the price ecpm and sends no level; type 1 above named it level.
        assertEquals(9, reports.get(1).getJSONObject("ad").getInt("ecpm"));
        assertFalse(reports.get(1).getJSONObject("ad").has("level"));
        // reportError with no position still sends ad_group, here "0", alongside the SDK code
        // -101.
        assertEquals("0", reports.get(2).getString("ad_group"));
        assertEquals("{\"sdk\":-101}", reports.get(2).getJSONObject("err_code").toString());
    }
}
