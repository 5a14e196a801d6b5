/*
 * Returns a load result as an adapter; a failure also carries a code, a message and a type.
 */
package ad.loader;

import app.launch.BaseAdAdapter;

// 广告加载回调
public interface LoadCallback {
    void onLoadSuccess(BaseAdAdapter ad);
    void onLoadError(BaseAdAdapter ad, int code, String msg, int type);
}
