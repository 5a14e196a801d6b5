// Stand-in for the Sigmob SDK's reward video listener type; the library only ever clears it.
package com.sigmob.windad.rewardedVideo;

public interface WindRewardedVideoAdListener {
}
