/*
 * Callbacks for a reward ad: load, show, click, reward grant, verification, end and close.
 */
package ad.listener;

import ad.model2.RewardAd;

public interface RewardListener extends AdListener<RewardAd> {
    void onShow();
    void onClick();
    void onReward();
    void onAdClose();
    void onRewardLoaded(RewardAd ad);
    void onRewardVerify();
    void onRewardEnd();
}
