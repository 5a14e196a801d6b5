package ad.model2;

/**
 * 资源类型的标记性子接口，适用于信息流（Feed）资源对象
 * 无 getData/Listener，仅作为类型区分
 */
public interface FeedAd extends AdResource {}
