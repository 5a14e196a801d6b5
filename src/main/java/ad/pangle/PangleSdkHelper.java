/*
 * Gives the adapters one static point of access to the SDK's TTAdManager.
 */
package ad.pangle;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

public class PangleSdkHelper {
    public static TTAdManager getAdManager() {
        return TTAdSdk.getAdManager();
    }
}
