/*
 * Callbacks for page ads: load, failure with no detail, close, and the loaded model.
 */
package ad.listener;

import ad.model2.AdModel;

public interface PageAdListener extends AdListener<AdModel> {
    void onLoaded();
    void onFailed();
    void onAdClose();
    void onAdLoaded(AdModel ad);
}
