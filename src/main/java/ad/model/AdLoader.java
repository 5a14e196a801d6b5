/*
 * Contract for an ad loader: platforms are registered through addPlatform, and load then requests
 * an ad for a code id, optionally into a ViewGroup with a reward listener.
 */
package ad.model;

import android.content.Context;
import android.view.ViewGroup;

import ad.listener.RewardListener;
import ad.loader.AdPlatform;
import ad.sdk.AdRequestConfig;

public interface AdLoader {
    void addPlatform(AdPlatform adPlatform);

    void load(Context context, String codeId, AdRequestConfig adRequestConfig, ViewGroup viewGroup, RewardListener rewardListener);
}
