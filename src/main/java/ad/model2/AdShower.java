package ad.model2;

import android.content.Context;
import android.view.ViewGroup;

import ad.listener.RewardListener;

/**
 * 广告展示控制器接口
 */
public interface AdShower {
    /**
     * 展示广告
     * @param context 上下文
     * @param adPos 广告位ID
     * @param container 广告容器
     * @param callback 广告事件回调
     */
    void loadAd(Context context, String adPos, ViewGroup container, RewardListener callback);
}
