package ad.model2;

/**
 * 资源类型的标记性子接口，适用于插屏的资源
 * 无 getData/Listener，仅作为类型区分
 */
public interface InterstitialAd extends AdResource {}
