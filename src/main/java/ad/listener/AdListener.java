package ad.listener;

import ad.model2.AdResource;
import ad.sdk.AdLoadException;

/**
 *适用所有广告类型
 */
public interface AdListener<Ad extends AdResource> {
    // 广告事件回调
    void onAdEvent(AdLoadException e);
}
