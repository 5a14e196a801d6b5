/*
 * Loads one Kuaishou content page synchronously in init and reports success or an error code to
 * the LoadCallback. setData later hands the wrapped page to the listener held by dataHolder.
 */
package app.ad.loader;

import android.content.Context;

import ad.listener.ListAdListener;
import ad.loader.LoadCallback;
import ad.model.ContentPageWrapper;
import ad.model2.ContentPageAd;
import app.launch.AdPositionManager.PosHolder;
import app.launch.BaseAdAdapter;

import com.kwad.sdk.api.KsContentPage;
import com.kwad.sdk.api.KsScene;

/**
 * Takes a content page from the load manager and delivers it, wrapped, through a ListAdListener.
 */
public class KsContentAllianceLoader extends BaseAdAdapter<ListAdListener, ContentPageAd> {
    public KsContentPage contentPage;

    public KsContentAllianceLoader(PosHolder position) {
        super(position);
    }

    @Override
    public void release() {
        super.release();
        contentPage = null;
    }

    @Override
    public void init(Context context, LoadCallback callback) {
        this.context = context;
        this.callback = callback;
        try {
            // A placement id that is not a decimal long makes parseLong throw, which is reported
            // as -102.
            KsScene scene = new KsScene.Builder(Long.parseLong(getPlacementId())).build();
            contentPage = AdSdkProvider.get(context).loadContentPage(scene);
        } catch (Exception e) {
            if (callback != null) {
                callback.onLoadError(this, -102, "\u5e7f\u544a\u4f4d\u683c\u5f0f\u9519\u8bef", getAdType());
            }
            return;
        }
        // loadContentPage answers directly rather than through a listener, so a null page is the
        // only no-fill signal: -301.
        if (contentPage == null) {
            if (callback != null) {
                callback.onLoadError(this, -301, "\u52a0\u8f7d\u65e0\u6548", getAdType());
            }
            return;
        }
        // Type 3 matches getAdType. adInstance stays unset on both error paths.
        adInstance = new ContentPageWrapper<>(contentPage, 3);
        if (callback != null) {
            callback.onLoadSuccess(this);
        }
    }

    @Override
    public int getAdType() {
        return 3;
    }

    @Override
    public void setData(ListAdListener listener) {
        super.setData(listener);
        // With no listener set, the page stays in adInstance and is not delivered.
        if (dataHolder.getValue() != null) {
            dataHolder.getValue().onPageAdLoaded(adInstance);
        }
    }
}
