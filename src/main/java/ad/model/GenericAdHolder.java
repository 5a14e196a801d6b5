/*
 * Holds one loaded ad of any type along with an integer type code. On destroy, the code decides
 * how the ad is released.
 */
package ad.model;

import ad.model2.InterstitialAd;
import androidx.annotation.NonNull;

import com.fulishe.ad.client.PxReward;
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAd;

public class GenericAdHolder<T> implements InterstitialAd {

    private T ad;
    /**
     * The code picks a branch in destroy: 4 and 5 have their own handling, and any other value
     * only drops the reference.
     */
    private final int adType;

    public GenericAdHolder(@NonNull T ad, int type) {
        this.ad = ad;
        this.adType = type;
    }

    @Override
    public void destroy() {
        if (ad == null) {return;}
        switch (adType) {
            // The listener is cleared on the shared WindRewardedVideoAd.sharedInstance(), not on
            // ad, so the singleton stops calling back into this holder.
            case 4: // Sigmob
                ad = null;
                WindRewardedVideoAd.sharedInstance().setWindRewardedVideoAdListener(null);
                break;
            case 5: // PX
                ((PxReward) ad).onDestroy();
                break;
            default:
                ad = null;
                break;
        }
    }
}
