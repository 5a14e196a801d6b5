package ad.model2;

import com.kwad.sdk.api.KsContentPage;

/**
 * 资源类型的标记性子接口，适用于快手内容页（KsContentPage）的资源
 * @implNote 此接口仅作为类型标记，实际方法继承自KsContentPage，无需重复定义
 */
public interface ContentPageAd extends AdResource, KsContentPage {}
