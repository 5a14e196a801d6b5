/*
 * Callbacks for a video ad: load, show, click, skip, play end and close.
 */
package ad.listener;

import ad.model2.VideoAd;

public interface VideoListener extends AdListener<VideoAd> {
    void onShow();
    void onClick();
    void onPlayEnd();
    void onAdClose();
    void onSkippedVideo();
    void onVideoLoaded(VideoAd ad);
}
