package ad.baidu;

import android.content.Context;

import app.launch.AdPositionManager;
import app.launch.BaseAdAdapter;

import ad.loader.LoadCallback;
import ad.listener.VideoListener;
import ad.model2.VideoAd;
import ad.tracking.AdEventReporter;

import com.baidu.mobads.sdk.api.FullScreenVideoAd;

public class BaiduFullScreenVideoAd extends BaseAdAdapter<VideoListener, VideoAd> implements FullScreenVideoAd.FullScreenVideoAdListener {

    public FullScreenVideoAd fullScreenAd;

    public BaiduFullScreenVideoAd(AdPositionManager.PosHolder holder, AdEventReporter reporter) {
        super(holder);
    }

    @Override
    public void release() {
        super.release();
        fullScreenAd = null;
    }

    /**
     * Stores context and callback directly instead of calling super.init, then starts loading
     * right after creating the ad.
     */
    @Override
    public void init(Context context, LoadCallback callback) {
        this.context = context;
        this.callback = callback;
        fullScreenAd = new FullScreenVideoAd(context, getPlacementId(), this, false);
        fullScreenAd.load();
    }

    @Override
    public int getAdType() {
        return 6;
    }

    /**
     * Hands over adInstance as the base adapter holds it; this method builds no instance itself.
     */
    @Override
    public void setData(VideoListener data) {
        super.setData(data);
        if(null != dataHolder.getValue()){
            dataHolder.getValue().onVideoLoaded(adInstance);
        }
    }
}
