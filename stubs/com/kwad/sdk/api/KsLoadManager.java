// Stand-in for the Kuaishou SDK's load manager: a scene with a positive posId gets adNum ads through the
// listener's load callback, any other scene gets onError; answers are posted to the main looper and
// nothing touches the network. A content page is returned at once (null for a posId that is not positive).
package com.kwad.sdk.api;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

public class KsLoadManager {
    private static final int ERROR_CODE = -1;

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRequestResult(int count);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> list);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String msg);

        void onRequestResult(int count);

        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> list);
    }

    public interface InterstitialAdListener {
        void onError(int code, String msg);

        void onRequestResult(int count);

        void onInterstitialAdLoad(List<KsInterstitialAd> list);
    }

    public interface NativeAdListener {
        void onError(int code, String msg);

        void onNativeAdLoad(List<KsNativeAd> list);
    }

    public interface SplashScreenAdListener {
        void onError(int code, String msg);

        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }

    public interface FeedAdListener {
        void onError(int code, String msg);

        void onFeedAdLoad(List<KsFeedAd> list);
    }

    public interface DrawAdListener {
        void onError(int code, String msg);

        void onDrawAdLoad(List<KsDrawAd> list);
    }

    /**
     * No load here ever calls onRequestResult, while the Kuaishou SDK reports the returned ad
     * count through it before the load callback.
     */
    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        post(scene.posId > 0 ? () -> listener.onRewardVideoAdLoad(ads(scene, KsRewardVideoAd::new))
                : () -> listener.onError(ERROR_CODE, error(scene)));
    }

    public void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener) {
        post(scene.posId > 0 ? () -> listener.onFullScreenVideoAdLoad(ads(scene, KsFullScreenVideoAd::new))
                : () -> listener.onError(ERROR_CODE, error(scene)));
    }

    public void loadInterstitialAd(KsScene scene, InterstitialAdListener listener) {
        post(scene.posId > 0 ? () -> listener.onInterstitialAdLoad(ads(scene, KsInterstitialAd::new))
                : () -> listener.onError(ERROR_CODE, error(scene)));
    }

    public void loadNativeAd(KsScene scene, NativeAdListener listener) {
        post(scene.posId > 0 ? () -> listener.onNativeAdLoad(ads(scene, KsNativeAd::new))
                : () -> listener.onError(ERROR_CODE, error(scene)));
    }

    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        post(scene.posId > 0 ? () -> listener.onSplashScreenAdLoad(new KsSplashScreenAd())
                : () -> listener.onError(ERROR_CODE, error(scene)));
    }

    public void loadFeedAd(KsScene scene, FeedAdListener listener) {
        post(scene.posId > 0 ? () -> listener.onFeedAdLoad(ads(scene, KsFeedAd::new))
                : () -> listener.onError(ERROR_CODE, error(scene)));
    }

    public void loadDrawAd(KsScene scene, DrawAdListener listener) {
        post(scene.posId > 0 ? () -> listener.onDrawAdLoad(ads(scene, KsDrawAd::new))
                : () -> listener.onError(ERROR_CODE, error(scene)));
    }

    public KsContentPage loadContentPage(KsScene scene) {
        return scene.posId > 0 ? new ContentPage() : null;
    }

    private static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    private static String error(KsScene scene) {
        return "invalid posId " + scene.posId;
    }

    private static <T> List<T> ads(KsScene scene, Supplier<T> newAd) {
        List<T> list = new ArrayList<>();
        for (int i = 0; i < scene.adNum; i++) {
            list.add(newAd.get());
        }
        return list;
    }

    /**
     * Every setter, listener registration and refresh here does nothing, getSubCountInPage is
     * fixed at 0, and getFragment gives a blank Fragment with no content, unlike the Kuaishou
     * SDK's content page.
     */
    private static class ContentPage implements KsContentPage {
        private final Fragment fragment = new Fragment();

        @Override
        public Fragment getFragment() {
            return fragment;
        }

        @Override
        public int getSubCountInPage() {
            return 0;
        }

        @Override
        public void refreshBySchema(String schema) {
        }

        @Override
        public void setAddSubEnable(boolean enable) {
        }

        @Override
        public void setEcBtnClickListener(KsEcBtnClickListener listener) {
        }

        @Override
        public void setPageListener(PageListener listener) {
        }

        @Override
        public void setVideoListener(VideoListener listener) {
        }

        @Override
        public void addPageLoadListener(OnPageLoadListener listener) {
        }

        @Override
        public void addSubItem(List<SubShowItem> items) {
        }

        @Override
        public void tryToRefresh() {
        }

        @Override
        public void setVideoBtnClickListener(KsVideoBtnClickListener listener) {
        }

        @Override
        public void setShareListener(KsShareListener listener) {
        }
    }
}
