/*
 * Checks the price getTopEcpm gives for GDT interstitial and native express adapters under each
 * bidding type, loaded and not loaded. One list of expectations runs over both adapter kinds.
 */
package ad.gdt;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.qq.e.ads.nativ.NativeExpressADView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import app.launch.AdPositionManager.PosHolder;
import app.launch.BaseAdAdapter;

/** GDT's price by bidding type: 1 the configured one, 2 the SDK's level, 3 the SDK's price (no price: 1). */
@RunWith(RobolectricTestRunner.class)
public class GdtTopEcpmTest {
    /**
     * The bidding type goes in as the ninth constructor argument and the varargs become the
     * configured ecpm list. The other arguments stay fixed.
     */
    private static PosHolder position(int biddingType, int... ecpm) {
        return new PosHolder(0, 1, "gdt", ecpm, 1, 1, "g", 0, biddingType, 0);
    }

    private static BaseAdAdapter interstitial(PosHolder position, boolean loaded) {
        GdtInterstitialAdapter adapter = new GdtInterstitialAdapter(position, null, null);
        if (loaded) {
            // An interstitial counts as loaded once init has run on a Robolectric activity; no
            // callback is needed.
            adapter.init(Robolectric.buildActivity(Activity.class).get(), null);
        }
        return adapter;
    }

    private static BaseAdAdapter nativeExpress(PosHolder position, boolean loaded) {
        GdtNativeExpressAdapter adapter = new GdtNativeExpressAdapter(Robolectric.buildActivity(Activity.class).get(), position, null, null);
        if (loaded) {
            // A native express adapter counts as loaded when it holds a view.
            adapter.adViews = Collections.singletonList(new NativeExpressADView());
        }
        return adapter;
    }

    @Test
    public void eachBiddingTypeTakesItsOwnPrice() {
        for (boolean nativeAd : new boolean[] {false, true}) {
            String at = nativeAd ? "native express" : "interstitial";
            java.util.function.BiFunction<PosHolder, Boolean, BaseAdAdapter> make =
                    nativeAd ? GdtTopEcpmTest::nativeExpress : GdtTopEcpmTest::interstitial;
            assertEquals(at, 50, make.apply(position(1, 50), true).getTopEcpm());
            // With two configured prices, type 1 takes the last one, 30.
            assertEquals(at, 30, make.apply(position(1, 50, 30), true).getTopEcpm());
            assertEquals(at, 80, make.apply(position(2, 80), true).getTopEcpm());
            // Type 3 with a loaded ad that has no SDK price falls to 1, while an unloaded one
            // keeps the configured 80. Type 0 also keeps 80.
            assertEquals(at, 1, make.apply(position(3, 80), true).getTopEcpm());
            assertEquals(at, 80, make.apply(position(3, 80), false).getTopEcpm());
            assertEquals(at, 80, make.apply(position(0, 80), true).getTopEcpm());
        }
    }
}
