/*
 * Listener for draw ads, which receives the loaded ads as a list.
 */
package ad.listener;

import java.util.List;

import ad.model2.DrawAd;

public interface DrawListener extends AdListener<DrawAd> {
    void onDrawLoaded(List<DrawAd> ads);
}
