/*
 * Adapts the GDT unified native API to the library's feed flow. init creates a NativeUnifiedAD for
 * the placement and asks it for adCount ads. The result arrives in onADLoaded or onNoAD and is
 * passed on to the LoadCallback. setData binds a FeedItemListener, wraps each ad data stored by a
 * successful load in a GdtNativeAd, and hands that list to the listener. getTopEcpm prices the
 * batch from the position's bidding type, reading the first ad wherever the price comes from the
 * network.
 */
package ad.gdt;

import android.content.Context;
import android.text.TextUtils;

import app.launch.BaseAdAdapter;
import app.launch.AdPositionManager.PosHolder;
import ad.listener.FeedItemListener;
import ad.loader.LoadCallback;
import ad.util.AdLog;
import ad.model.GdtNativeAd;
import ad.sdk.AdRequestConfig;
import ad.tracking.AdEventReporter;

import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

/**
 * 广点通自渲染信息流广告适配器
 */
public class GdtNativeFeedLoader extends BaseAdAdapter<FeedItemListener, GdtNativeAd>
        implements NativeUnifiedAD.NativeUnifiedADListener {

    public final int adCount;
    public NativeUnifiedAD nativeUnifiedAD;
    public List<NativeUnifiedADData> adDataList;

    public GdtNativeFeedLoader(PosHolder position, AdRequestConfig config, AdEventReporter reporter) {
        super(position);
        this.reporter = reporter;
        // The requested count is the config's getMinWidth value kept within 1 to 3. For example, 2
        // gives 2, while 0, a negative value, 5 or a null config all give 3.
        adCount = config == null || config.getMinWidth() > 3 || config.getMinWidth() <= 0 ? 3 : config.getMinWidth();
    }

    @Override
    public void release() {
        super.release();
        nativeUnifiedAD = null;
        adDataList = null;
    }

    @Override
    public void init(Context context, LoadCallback callback) {
        super.init(context, callback);
        nativeUnifiedAD = new NativeUnifiedAD(context, getPlacementId(), this);
        nativeUnifiedAD.loadAD(adCount);
    }

    @Override
    public int getAdType() {
        return 1;
    }

    @Override
    public int getTopEcpm() {
        int ecpm = 1;
        // Only the first ad of the batch is priced, so every wrapper built in setData gets this
        // same value.
        NativeUnifiedADData first = adDataList == null || adDataList.isEmpty() ? null : adDataList.get(0);
        switch (position.biddingType) {
            case 1:
                // Bidding type 1 uses a fixed price only when the position lists exactly one; with
                // none or several it falls back to the base price.
                if (position.ecpm != null && position.ecpm.length == 1) {
                    ecpm = position.ecpm[0];
                } else {
                    ecpm = super.getTopEcpm();
                }
                break;
            case 2:
                String ecpmLevel = first == null ? null : first.getECPMLevel();
                // Type 2 parses the network's price level string. A null, empty or non-digit
                // string such as "12a" falls back to the base price, while "150" gives 150.
                if (TextUtils.isEmpty(ecpmLevel) || !TextUtils.isDigitsOnly(ecpmLevel)) {
                    ecpm = super.getTopEcpm();
                } else {
                    ecpm = Integer.parseInt(ecpmLevel);
                    ecpm = ecpm < 0 ? 1 : ecpm;
                }
                break;
            case 3:
                if (first == null) {
                    ecpm = super.getTopEcpm();
                } else {
                    // Type 3 takes the numeric price of the first ad, with a negative value raised
                    // to 1.
                    ecpm = first.getECPM();
                    ecpm = ecpm < 0 ? 1 : ecpm;
                }
                break;
            default:
                ecpm = super.getTopEcpm();
                break;
        }
        return ecpm;
    }

    @Override
    public void setData(FeedItemListener feedItemListener) {
        super.setData(feedItemListener);
        List<GdtNativeAd> list = new ArrayList<>();
        // Before a successful load adDataList is null, so the listener then receives an empty list
        // rather than null.
        if (adDataList != null) {
            for (NativeUnifiedADData data : adDataList) {
                list.add(new GdtNativeAd(data, dataHolder, reporter, position, getTopEcpm()));
            }
        }
        adInstances = list;
        if (dataHolder.getValue() != null) {
            dataHolder.getValue().onItemsLoaded(adInstances);
        }
    }

    @Override
    public void onADLoaded(List<NativeUnifiedADData> list) {
        // A null or empty batch is reported as error -301 rather than as a success, so the
        // callback never gets a success without ads to wrap.
        if (list == null || list.isEmpty()) {
            if (callback != null) {
                callback.onLoadError(this, -301, "加载无效", getAdType());
            }
        } else {
            adDataList = list;
            if (callback != null) {
                callback.onLoadSuccess(this);
            }
        }
    }

    @Override
    public void onNoAD(AdError adError) {
        AdLog.log("onNoAd " + adError.getErrorCode() + adError.getErrorMsg(), 1);
        if (callback != null) {
            callback.onLoadError(this, adError.getErrorCode(), adError.getErrorMsg(), getAdType());
        }
    }
}
