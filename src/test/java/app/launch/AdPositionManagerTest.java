/*
 * Checks how AdPositionManager turns the stored launch document into placement lists. setUp stores
 * a document through Env.store, which also clears the singleton, so getInstance builds a fresh
 * manager. In that document first001 holds five placements with a parallel count of 2, and
 * second01 holds one placement without an ecpm array. Each test calls refresh and reads the result
 * back through getPlacements.
 */
package app.launch;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static support.Env.doc;
import static support.Env.placement;
import static support.Env.position;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import ad.sdk.AdConfig;
import ad.util.AdPrefs;
import support.Env;

@RunWith(RobolectricTestRunner.class)
public class AdPositionManagerTest {
    private AdPositionManager manager;

    @Before
    public void setUp() {
        // The ecpm values are out of order so the test can see them come back sorted, highest
        // first.
        String ecpmUnsorted = "{\"platform\":1,\"placement_id\":\"p0\",\"ecpm\":[3,10,5],\"weight\":1,\"bidding_type\":1}";
        String noEcpm = "{\"platform\":3,\"placement_id\":\"q0\",\"weight\":1,\"bidding_type\":1}";
        Env.store(doc(position("first001", 2, 1500, 3000, ecpmUnsorted, placement(2, "p1", 1), placement(3, "p2", 1),
                        placement(6, "p3", 1), placement(3, "p4", 1)).replace("\"scene_id\"", "\"skip_time\":7,\"scene_id\""),
                position("second01", 2, 1500, 3000, noEcpm)));
        manager = AdPositionManager.getInstance();
    }

    @Test
    public void refreshKeepsTheEnabledPlacementsRankedInGroupsOfTheParallelCount() {
        manager.refresh(new AdConfig.Builder(RuntimeEnvironment.getApplication())
                .adnetId("1").kuaishouId("3").bdid("6").build());
        List<AdPositionManager.PosHolder> first = manager.getPlacements("first001");
        String ids = "", priorities = "", ranks = "";
        for (AdPositionManager.PosHolder holder : first) {
            ids += holder.placementId;
            priorities += holder.priority;
            ranks += holder.rank;
        }
        // With ids set for platforms 1, 3 and 6 only, p1 (platform 2) is the placement dropped.
        // priority keeps each survivor's index in the document (0, 2, 3, 4), and rank counts
        // groups of two in order, so 0, 0, 1, 1.
        assertEquals("p0p2p3p4", ids);
        assertEquals("0234", priorities);
        assertEquals("0011", ranks);
        assertArrayEquals(new int[] {10, 5, 3}, first.get(0).ecpm);
        assertNull(manager.getPlacements("second01").get(0).ecpm);
        assertEquals(7, manager.getPlacements("second01").get(0).skipTime);
    }

    @Test
    public void refreshWithoutAConfigKeepsEveryPlacementAndAnEmptyStrategyKeepsNone() {
        manager.refresh(null);
        assertEquals(5, manager.getPlacements("first001").size());

        // An empty stored strategy leaves no positions and resets the stored expiry to 0.
        AdPrefs.getInstance().putString(AdPrefs.KEY_LAUNCH_CONFIG, "");
        manager.refresh(null);
        assertFalse(manager.hasPositions());
        assertEquals(0L, AdPrefs.getInstance().getLong(AdPrefs.KEY_LAUNCH_EXPIRE, -1L));
    }
}
