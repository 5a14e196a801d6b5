/*
 * A draw ad resource with an untyped data payload and its own listener for show, click, close and
 * video start.
 */
package ad.model2;

import ad.sdk.AdLoadException;

/**
 * 资源类型的子接口，提供资源数据及事件监听器
 */
public interface DrawAd extends AdResource {
    Object getData();           // 资源数据（子类具体类型）
    Listener getListener(); // 事件监听器
    /**
     * Each callback passes back the DrawAd it concerns, so one listener can tell apart several
     * ads.
     */
    interface Listener {
        // 广告展示回调（可选错误）
        void onAdShow(DrawAd ad, AdLoadException e);
        // 广告点击回调
        void onAdClick(DrawAd ad);
        // 广告关闭回调
        void onAdClose(DrawAd ad);
        // 视频开始播放回调
        void onVideoStart(DrawAd ad);
    }
}
