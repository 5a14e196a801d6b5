// Stand-in for the Pangle SDK's privacy controller, which the host app may subclass (not the real SDK).
package com.bytedance.sdk.openadsdk;

public abstract class TTCustomController {
}
