/*
 * Listener that gets a loaded content page ad through one callback.
 */
package ad.listener;

import ad.model2.ContentPageAd;

public interface ListAdListener extends AdListener<ContentPageAd> {
    void onPageAdLoaded(ContentPageAd ad);
}
