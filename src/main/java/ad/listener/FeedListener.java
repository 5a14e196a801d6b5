/*
 * Callbacks for feed ads: loaded results as a list or one item, show, click, and video playback
 * stages.
 */
package ad.listener;

import java.util.List;

import ad.model2.FeedAd;

public interface FeedListener extends AdListener<FeedAd> {
    void onShow();
    void onClick();
    void onFeedLoaded(List<FeedAd> ad);
    void onPlayStart();
    void onVideoPause();
    void onVideoResume();
    void onEnd();
    void onItemLoaded(FeedAd ad);
}
