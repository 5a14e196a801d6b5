// Stand-in for the PX SDK's reward ad, for GenericAdHolder's PX branch.
package com.fulishe.ad.client;

public class PxReward {
    public void onDestroy() {
    }
}
