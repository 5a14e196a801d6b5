/*
 * Loads up to adCount express native views from the SDK and exposes each one as a DrawAd. init
 * creates the NativeExpressAD with the size worked out in the constructor and with video options.
 * onADLoaded then stores the returned views and reports success, or reports -301 for an empty
 * list. setData wraps each stored view in a NativeAdWrapper, attaches a media listener and passes
 * the list to the DrawListener. Click, close, exposure and render events for each view go back to
 * its wrapper through findAdDataByView, which matches by identity.
 */
package ad.gdt;

import android.content.Context;
import android.text.TextUtils;

import app.launch.BaseAdAdapter;
import app.launch.AdPositionManager.PosHolder;
import ad.listener.DrawListener;
import ad.loader.LoadCallback;
import ad.util.AdLog;
import ad.util.ClassChecker;
import ad.model.NativeAdWrapper;
import ad.model2.DrawAd;
import ad.sdk.AdLoadException;
import ad.sdk.AdRequestConfig;
import ad.tracking.AdEventReporter;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

/**
 * 广点通draw广告适配器
 */
public class GdtNativeExpressAdapter extends BaseAdAdapter<DrawListener, DrawAd>
        implements NativeExpressAD.NativeExpressADListener {

    /**
     * Size passed to ADSize in init. The width falls back to the screen width, and the height
     * falls back to -2.
     */
    public final int adWidth, adHeight;
    /**
     * Number of ads requested, kept within 1 to 3: a config value of 2 gives 2, while 0, a
     * negative value or 5 gives 3.
     */
    public final int adCount;
    public NativeExpressAD nativeExpressAd;
    public List<NativeExpressADView> adViews;

    public GdtNativeExpressAdapter(Context context, PosHolder position, AdRequestConfig config,
                                   AdEventReporter reporter) {
        super(position);
        // Kept so that every NativeAdWrapper built in setData receives the reporter.
        this.reporter = reporter;
        if (config == null) {
            adWidth = (int) ClassChecker.getScreenWidth(context);
            adHeight = -2;
            adCount = 3;
        } else {
            // Width comes from config.getMinHeight() and height from config.getMaxWidth(), each
            // only when positive. Otherwise they take the same values as the null-config branch.
            adWidth = config.getMinHeight() > 0 ? config.getMinHeight() : (int) ClassChecker.getScreenWidth(context);
            adHeight = config.getMaxWidth() > 0 ? config.getMaxWidth() : -2;
            adCount = config.getMinWidth() > 3 || config.getMinWidth() <= 0 ? 3 : config.getMinWidth();
        }
    }

    @Override
    public void release() {
        super.release();
        // Every loaded view is destroyed and the list is dropped. Afterwards setData wraps
        // nothing, and getTopEcpm types 2 and 3 fall back to super.
        if (adViews != null && !adViews.isEmpty()) {
            for (NativeExpressADView ad : adViews) {
                ad.destroy();
            }
            adViews = null;
        }
    }

    @Override
    public void init(Context context, LoadCallback callback) {
        // The callback field read by onADLoaded and onNoAD is not assigned in this method; it is
        // only passed to super.init.
        super.init(context, callback);
        //默认最多3条
        nativeExpressAd = new NativeExpressAD(context,
                new ADSize(adWidth, adHeight), getPlacementId(), this);
        // The video options are set before loadAD is called.
        nativeExpressAd.setVideoOption(new VideoOption.Builder()
                .setAutoPlayPolicy(0)
                .setAutoPlayMuted(true)
                .build());
        // Requests adCount views. The SDK answers with onADLoaded, possibly with fewer views, or
        // with onNoAD.
        nativeExpressAd.loadAD(adCount);
    }

    @Override
    public int getAdType() {
        return 1;
    }

    /**
     * Picks the price by position.biddingType: 1 uses a single fixed value, 2 parses the first view's
     * eCPM level string, and 3 reads the first view's numeric eCPM. Any other type, or missing
     * data, falls back to super. Negative results become 1.
     */
    @Override
    public int getTopEcpm() {
        int ecpm = 1;
        int biddingType = position.biddingType;
        switch (biddingType) {
            case 1:
                if (position.ecpm != null && position.ecpm.length == 1) {
                    ecpm = position.ecpm[0];
                } else {
                    ecpm = super.getTopEcpm();
                }
                break;
            case 2:
                // Only the first view is priced, so with three loaded views the other two never
                // affect the result.
                if (adViews == null || adViews.isEmpty() || adViews.get(0) == null) {
                    ecpm = super.getTopEcpm();
                } else {
                    String ecpmLevel = adViews.get(0).getECPMLevel();
                    if (TextUtils.isEmpty(ecpmLevel) || !TextUtils.isDigitsOnly(ecpmLevel)) {
                        ecpm = super.getTopEcpm();
                    } else {
                        ecpm = Integer.parseInt(ecpmLevel);
                        ecpm = ecpm < 0 ? 1 : ecpm;
                    }
                }
                break;
            case 3:
                if (adViews == null || adViews.isEmpty() || adViews.get(0) == null) {
                    ecpm = super.getTopEcpm();
                } else {
                    ecpm = adViews.get(0).getECPM();
                    ecpm = ecpm < 0 ? 1 : ecpm;
                }
                break;
            default:
                ecpm = super.getTopEcpm();
                break;
        }
        return ecpm;
    }

    public final DrawAd findAdDataByView(NativeExpressADView adView) {
        // Returns null before setData has built any wrappers, which is why every event handler
        // checks for null before notifying.
        if (adInstances == null || adInstances.isEmpty()) {
            return null;
        }
        for (int i = 0; i < adInstances.size(); i++) {
            // Compares by reference against the view each wrapper holds, and the first match wins.
            if (adInstances.get(i).getData() == adView) {
                return adInstances.get(i);
            }
        }
        return null;
    }

    @Override
    public void setData(DrawListener drawListener) {
        super.setData(drawListener);

        // A fresh list replaces adInstances on every call, so a second setData builds new wrappers
        // and sets the media listeners again.
        List<DrawAd> list = new ArrayList<>();
        if (adViews != null && !adViews.isEmpty()) {
            for (final NativeExpressADView ad : adViews) {
                // Every wrapper gets the same getTopEcpm() value, taken from the first view at the
                // moment setData runs.
                list.add(new NativeAdWrapper(ad, 1, dataHolder, reporter,
                        position, getTopEcpm()));
                // The media listener only logs, except in onVideoError.
                ad.setMediaListener(new NativeExpressMediaListener() {
                    @Override
                    public void onVideoInit(NativeExpressADView adView) {
                        AdLog.log("onVideoInit ", 1);
                    }

                    @Override
                    public void onVideoLoading(NativeExpressADView adView) {
                        AdLog.log("onVideoLoading ", 1);
                    }

                    @Override
                    public void onVideoReady(NativeExpressADView adView, long l) {
                        AdLog.log("onVideoReady ", 1);
                    }

                    @Override
                    public void onVideoStart(NativeExpressADView adView) {
                        AdLog.log("onVideoStart ", 1);
                    }

                    @Override
                    public void onVideoPause(NativeExpressADView adView) {
                        AdLog.log("onVideoStart ", 1);
                    }

                    @Override
                    public void onVideoComplete(NativeExpressADView adView) {
                        AdLog.log("onVideoStart ", 1);
                    }

                    @Override
                    public void onVideoError(NativeExpressADView adView, AdError adError) {
                        AdLog.log("onVideoError ", 1);
                        // Finds the wrapper for the failing view and reports the error through its
                        // listener's onAdShow, wrapped in an AdLoadException.
                        DrawAd dataAd = findAdDataByView(adView);
                        if (dataAd != null && dataAd.getListener() != null) {
                            dataAd.getListener().onAdShow(dataAd, new AdLoadException(adError.getErrorCode(),
                                            "广告播放错误：" + adError.getErrorMsg()));
                        }
                    }

                    @Override
                    public void onVideoPageOpen(NativeExpressADView adView) {
                        AdLog.log("onVideoPageOpen ", 1);
                    }

                    @Override
                    public void onVideoPageClose(NativeExpressADView adView) {
                        AdLog.log("onVideoPageClose ", 1);
                    }

                    @Override
                    public void onVideoCached(NativeExpressADView adView) {
                        AdLog.log("onVideoCached ", 1);
                    }
                });
            }
        }

        // With no stored views the listener still gets called, with an empty list.
        adInstances = list;
        if (dataHolder.getValue() != null) {
            dataHolder.getValue().onDrawLoaded(adInstances);
        }

    }

    @Override
    public void onADClicked(NativeExpressADView nativeExpressADView) {
        AdLog.log("onADClicked", getAdType());
        // The view is mapped back to its wrapper, and the click is sent to that wrapper's own
        // listener rather than to dataHolder.
        DrawAd dataAd = findAdDataByView(nativeExpressADView);
        if (dataAd != null && dataAd.getListener() != null) {
            dataAd.getListener().onAdClick(dataAd);
        }
    }

    @Override
    public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {
        AdLog.log("onADCloseOverlay");
    }

    @Override
    public void onADClosed(NativeExpressADView nativeExpressADView) {
        AdLog.log("onADClosed", getAdType());
        DrawAd dataAd = findAdDataByView(nativeExpressADView);
        if (dataAd != null && dataAd.getListener() != null) {
            dataAd.getListener().onAdClose(dataAd);
        }
    }

    @Override
    public void onADExposure(NativeExpressADView nativeExpressADView) {
        AdLog.log("onADExposure", getAdType());
        DrawAd dataAd = findAdDataByView(nativeExpressADView);
        // Exposure goes through onAdShow with a null error. Render and video failures use the same
        // method with an exception.
        if (dataAd != null && dataAd.getListener() != null) {
            dataAd.getListener().onAdShow(dataAd, null);
        }
    }

    @Override
    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
        AdLog.log("onADLeftApplication");
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> list) {
        // A null or empty list counts as a load error with code -301, not as success.
        if (list == null || list.isEmpty()) {
            if (callback != null) {
                callback.onLoadError(this, -301, "加载无效", getAdType());
            }
        } else {
            // The views are stored before onLoadSuccess, so setData and getTopEcpm find them.
            adViews = list;
            if (callback != null) {
                callback.onLoadSuccess(this);
            }
        }
    }

    @Override
    public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {
        AdLog.log("onADOpenOverlay");
    }

    @Override
    public void onNoAD(AdError adError) {
        AdLog.log("onNoAd " + adError.getErrorCode() + adError.getErrorMsg(), 1);
        if (callback != null) {
            callback.onLoadError(this, adError.getErrorCode(), adError.getErrorMsg(), getAdType());
        }
    }

    @Override
    public void onRenderFail(NativeExpressADView nativeExpressADView) {
        AdLog.log("onRenderFail", getAdType());
        DrawAd dataAd = findAdDataByView(nativeExpressADView);
        if (dataAd != null && dataAd.getListener() != null) {
            // Render failure reaches the wrapper's listener through onAdShow with an
            // AdLoadException of code -304.
            dataAd.getListener().onAdShow(dataAd, new AdLoadException(-304, "广告渲染错误"));
        }
    }

    @Override
    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
        // Only logs here, because success was already reported in onADLoaded.
        AdLog.log("onRenderSuccess", getAdType());
    }
}
