package ad.model2;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * 资源类型的子接口，适用于激励视频的资源
 */
public interface RewardAd extends AdResource {
    /** 在指定容器中展示广告 */
    void show(Activity activity, ViewGroup container);
}
