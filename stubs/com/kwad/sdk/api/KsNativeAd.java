// Stand-in for the Kuaishou SDK's native ad: it keeps the download and video listeners it is given.
package com.kwad.sdk.api;

public class KsNativeAd {
    private DownloadListener downloadListener;
    private VideoPlayListener videoPlayListener;

    public interface DownloadListener {
    }

    public interface VideoPlayListener {
    }

    public void setDownloadListener(DownloadListener listener) {
        downloadListener = listener;
    }

    public void setVideoPlayListener(VideoPlayListener listener) {
        videoPlayListener = listener;
    }
}
