/*
 * Holds one loaded splash ad of any supported type along with its type code and a result holder.
 * show checks the container, casts the ad by type code and either lets the ad render into the
 * container or adds the ad's view to it. destroy then releases the ad according to the same code.
 * A Kuaishou screen ad also needs the interaction listener from the second constructor, because
 * show passes it to getView.
 */
package ad.model;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import ad.listener.RewardListener;
import ad.model2.RewardAd;
import ad.sdk.AdLoadException;
import ad.util.AdLog;
import com.baidu.mobads.sdk.api.SplashAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.fulishe.ad.client.PxSplash;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.qq.e.ads.splash.SplashAD;
import com.sigmob.windad.Splash.WindSplashAD;

public class SplashAdHolder<T> implements RewardAd {

    public AdHolder<RewardListener> callback;
    private T ad;
    private final int adType;
    private KsSplashScreenAd.SplashScreenAdInteractionListener listener;
    private int[] location = new int[2];
    private int screenWidth;
    private int screenHeight;

    /**
     * A Kuaishou ad built with this constructor gets a null interaction listener in show.
     */
    public SplashAdHolder(T ad, int type, AdHolder callback) {
        this.ad = ad;
        this.adType = type;
        this.callback = callback;
    }

    /**
     * This is the constructor to use for KsSplashScreenAd, since the listener given here is the
     * one that show passes to getView.
     */
    public SplashAdHolder(T ad, KsSplashScreenAd.SplashScreenAdInteractionListener sl, int type, AdHolder callback) {
        this.ad = ad;
        this.listener = sl;
        this.adType = type;
        this.callback = callback;
    }

    @Override
    public void show(Activity activity, ViewGroup adContainer) {
        // The check has to pass before anything is drawn: a null or hidden container (INVISIBLE or
        // GONE) reports error -304 through the callback and returns.
        if (adContainer == null || adContainer.getVisibility() != View.VISIBLE) {
            AdLog.error("广告渲染错误：adContainer为null或者不可见", adType);
            // callback itself is dereferenced without a check, so a holder built with a null
            // callback throws here; only its value may be null.
            if (callback.getValue() != null) {
                callback.getValue().onAdEvent(new AdLoadException(-304, "广告渲染错误：adContainer为null或者不可见"));
            }
            return;
        }
        // The size is read from the decor view, which reports 0 for both until the window has been
        // laid out.
        screenWidth = activity.getWindow().getDecorView().getWidth();
        screenHeight = activity.getWindow().getDecorView().getHeight();

        // Only types 2 and 3 use these params: the view the SDK returns is made to fill the
        // container. Types 1, 4, 5 and 6 hand the container to the SDK instead.
        final ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // A type code outside 1 to 6 draws nothing and reports no error.
        switch (adType) {
            case 1: // GDT
                ((SplashAD) ad).showAd(adContainer);
                break;
            case 2: // Pangle
                View ttSplashView = ((TTSplashAd) ad).getSplashView();
                ttSplashView.setLayoutParams(params);
                adContainer.addView(ttSplashView);
                break;
            case 3: // Kuaishou
                // With the three-argument constructor, listener is still null at this point, so
                // getView receives null.
                View ksSplashView = ((KsSplashScreenAd) ad).getView(activity, listener);
                ksSplashView.setLayoutParams(params);
                adContainer.addView(ksSplashView);
                break;
            case 4: // Sigmob
                ((WindSplashAD) ad).showAd(adContainer);
                break;
            case 5: // PX
                ((PxSplash) ad).showAd(adContainer);
                break;
            case 6: // Baidu
                ((SplashAd) ad).show(adContainer);
                break;
        }
    }

    @Override
    public void destroy() {
        // ad is never null for types 5 and 6 after destroy, so a repeat call reaches their release
        // calls again; any other type returns here on the second call.
        if (ad == null) {return;}
        switch (adType) {
            case 5:
                ((PxSplash) ad).onDestroy();
                break;
            case 6:
                ((SplashAd) ad).destroy();
                break;
            default:
                // Types other than 5 and 6 get no SDK release call; only the reference is dropped.
                ad = null;
                break;
        }
    }
}
