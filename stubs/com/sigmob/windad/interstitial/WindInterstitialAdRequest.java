// Stand-in for the Sigmob SDK's interstitial request type, which ad.model.VideoAdWrapper declares.
package com.sigmob.windad.interstitial;

public class WindInterstitialAdRequest {
}
