// Stand-in for the Pangle SDK splash click-eye listener (not the real SDK).
package com.bytedance.sdk.openadsdk;

public interface ISplashClickEyeListener {
    boolean isSupportSplashClickEye(boolean show);

    void onSplashClickEyeAnimationFinish();

    void onSplashClickEyeAnimationStart();
}
