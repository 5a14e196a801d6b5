/*
 * Loads one full-screen video ad and exposes it to a VideoListener. init turns the placement id
 * into a scene and starts the request with this object as the SDK listener. The SDK's answer,
 * onError or onFullScreenVideoAdLoad, is reported to the LoadCallback kept by init. A usable ad is
 * wrapped into adInstance with a playback listener that forwards events to the VideoListener in
 * dataHolder. The VideoListener itself receives the ad when setData is called.
 */
package app.ad.loader;

import android.content.Context;

import androidx.annotation.Nullable;

import ad.listener.VideoListener;
import ad.model.VideoAdWrapper;
import ad.model2.VideoAd;
import ad.loader.LoadCallback;
import ad.sdk.AdLoadException;
import ad.tracking.AdEventReporter;
import app.launch.AdPositionManager.PosHolder;
import app.launch.BaseAdAdapter;
import ad.util.AdLog;

import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;

import java.util.List;

public class FullScreenVideoLoader extends BaseAdAdapter<VideoListener, VideoAd> implements KsLoadManager.FullScreenVideoAdListener {
    public KsFullScreenVideoAd fullScreenAd;

    public FullScreenVideoLoader(PosHolder position, AdEventReporter reporter) {
        super(position);
    }

    @Override
    public void release() {
        // The base release runs first; then this loader drops its own reference to the SDK ad.
        super.release();
        if (fullScreenAd != null) {
            fullScreenAd = null;
        }

    }

    @Override
    public void init(Context context, LoadCallback callback) {
        // Both values must be set before the request, since the asynchronous result reads
        // callback.
        this.context = context;
        this.callback = callback;
        try {
            // A placement id that is not a number makes parseLong throw, and so does anything
            // thrown by the load call. The catch below reports both as -102 and starts no request.
            KsScene scene = new KsScene.Builder(Long.parseLong(getPlacementId())).build();
            AdSdkProvider.get(context).loadFullScreenVideoAd(scene, this);
        } catch (Exception e) {
            if (callback != null) {
                callback.onLoadError(this, -102, "\u5e7f\u544a\u4f4d\u683c\u5f0f\u9519\u8bef", getAdType());
            }
        }
    }

    @Override
    public int getAdType() {
        return 3;
    }

    @Override
    public void setData(VideoListener videoListener) {
        super.setData(videoListener);
        // The ad is delivered only if a listener is present; adInstance is set here only after a
        // successful load, so setData should follow onLoadSuccess.
        if (dataHolder.getValue() != null) {
            dataHolder.getValue().onVideoLoaded(adInstance);
        }
    }

    @Override
    public void onError(int code, String msg) {
        if (callback != null) {
            // Errors from the SDK keep their original code and message.
            callback.onLoadError(this, code, msg, getAdType());
        }
    }

    @Override
    public void onRequestResult(int count) {
    }

    @Override
    public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> list) {
        // The guard treats a null list and an empty list the same: both reach the -301 report in
        // the else branch.
        if (list != null && list.size() > 0) {
            fullScreenAd = list.get(0);
            // Only the first ad is considered. If it is null or isAdEnable() returns false,
            // control falls through to the -301 report after this block.
            if (fullScreenAd != null && fullScreenAd.isAdEnable()) {
                adInstance = new VideoAdWrapper<>(fullScreenAd, 3);

                // 设置广告播放相关的回调
                fullScreenAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    // 视频播放出错回调
                    @Override
                    public void onVideoPlayError(final int what, int extra) {
                        AdLog.debug("onVideoPlayError");
                        // Each forward checks for a listener first, so events fired before setData
                        // are only logged.
                        if (dataHolder.getValue() != null) {
                             dataHolder.getValue().onAdEvent(new AdLoadException(what, "\u5e7f\u544a\u64ad\u653e\u9519\u8bef\uff1a" + extra));
                        }
                    }
                    // 视频播放完成回调
                    @Override
                    public void onVideoPlayEnd() {
                        AdLog.debug("onVideoPlayEnd");
                        if (dataHolder.getValue() != null) {
                             dataHolder.getValue().onPlayEnd();
                        }
                    }
                    // 视频开始播放回调
                    @Override
                    public void onVideoPlayStart() {
                        AdLog.debug("onVideoPlayStart");
                        if (dataHolder.getValue() != null) {
                             dataHolder.getValue().onClick();
                        }
                    }
                    // 广告页面关闭回调
                    @Override
                    public void onPageDismiss() {
                        AdLog.debug("onPageDismiss");
                        if (dataHolder.getValue() != null) {
                             dataHolder.getValue().onAdClose();
                        }
                    }
                    // 跳过视频播放
                    @Override
                    public void onSkippedVideo() {
                        AdLog.debug("onSkippedVideo");
                        // This loader forwards skips to the listener instead of just logging them.
                        if (dataHolder.getValue() != null) {
                             dataHolder.getValue().onSkippedVideo();
                        }
                    }
                    // 广告点击回调
                    @Override
                    public void onAdClicked() {
                        AdLog.debug("onAdClicked");
                        if (dataHolder.getValue() != null) {
                             dataHolder.getValue().onShow();
                        }
                    }
                });

                // Success is reported only after the interaction listener is attached, so playback
                // started by the caller is already wired.
                if (callback != null) {
                    callback.onLoadSuccess(this);
                }
                // The early return stops the success path from also reporting -301.
                return;
            }
            // 广告为空或已失效
            if (callback != null) {
                callback.onLoadError(this, -301, "\u52a0\u8f7d\u65e0\u6548", getAdType());
            }
        } else {
            // 返回的广告列表为空
            if (callback != null) {
                callback.onLoadError(this, -301, "\u52a0\u8f7d\u65e0\u6548", getAdType());
            }
        }

    }
}
