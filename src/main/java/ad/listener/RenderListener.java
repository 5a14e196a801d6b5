/*
 * Render-result listener that stands apart from the AdListener hierarchy and has no resource type
 * parameter.
 */
package ad.listener;

import android.view.View;

public interface RenderListener {
    // 渲染成功回调（返回渲染后的View及实际宽高）
    void onRenderSuccess(View adView, float actualWidth, float actualHeight);
}
