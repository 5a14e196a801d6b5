// Stand-in for a Pangle SDK self-rendered feed ad; it starts no download, so it has no download controller (not the real SDK).
package com.bytedance.sdk.openadsdk;

public class TTFeedAd {

    public interface DownloadStatusController {
        void cancelDownload();
    }

    public DownloadStatusController getDownloadStatusController() {
        return null;
    }

    public void destroy() {
    }
}
