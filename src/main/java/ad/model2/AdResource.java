package ad.model2;

/**
 * 广告资源统一根接口：所有广告类型的顶层抽象
 */
public interface AdResource {
    /** 销毁资源 */
    void destroy();
}
