/*
 * Adapts a KsContentPage to ContentPageAd by forwarding each call to the wrapped page with the
 * same arguments. No member adds logic of its own, and destroy is the only one that does not touch
 * the page.
 */
package ad.model;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.kwad.sdk.api.KsContentPage;

import java.util.List;

import ad.model2.ContentPageAd;

public class ContentPageWrapper<T> implements ContentPageAd {
    /**
     * Must be non-null: every forwarding method dereferences it without a check, so a null page
     * throws NullPointerException on first use.
     */
    public final KsContentPage page;
    public final int type;

    public ContentPageWrapper(KsContentPage page, int type) {
        this.page = page;
        this.type = type;
    }

    /**
     * Releases nothing; the page and any listeners set on it stay in place after this call.
     */
    @Override // ad.model2.ContentPageAd
    public void destroy() {
    }

    @Override // ad.model2.ContentPageAd
    @NonNull
    public Fragment getFragment() {
        // A fresh call to the page each time. The @NonNull promise holds only as far as the page
        // itself returns a fragment.
        return this.page.getFragment();
    }

    @Override // ad.model2.ContentPageAd
    public int getSubCountInPage() {
        return this.page.getSubCountInPage();
    }

    @Override // ad.model2.ContentPageAd
    public void refreshBySchema(String schema) {
        this.page.refreshBySchema(schema);
    }

    @Override // ad.model2.ContentPageAd
    public void setAddSubEnable(boolean enable) {
        this.page.setAddSubEnable(enable);
    }

    @Override // ad.model2.ContentPageAd
    public void setEcBtnClickListener(KsContentPage.KsEcBtnClickListener ksEcBtnClickListener) {
        this.page.setEcBtnClickListener(ksEcBtnClickListener);
    }

    @Override // ad.model2.ContentPageAd
    public void setPageListener(KsContentPage.PageListener pageListener) {
        this.page.setPageListener(pageListener);
    }

    @Override // ad.model2.ContentPageAd
    public void setVideoListener(KsContentPage.VideoListener videoListener) {
        this.page.setVideoListener(videoListener);
    }

    @Override // ad.model2.ContentPageAd
    public void addPageLoadListener(KsContentPage.OnPageLoadListener onPageLoadListener) {
        // The name says add rather than set: each call passes one more listener to the page
        // instead of replacing a stored one.
        this.page.addPageLoadListener(onPageLoadListener);
    }

    @Override // ad.model2.ContentPageAd
    public void addSubItem(List<KsContentPage.SubShowItem> list) {
        // The list is passed straight through, so the page decides whether it copies the list or
        // keeps it.
        this.page.addSubItem(list);
    }

    @Override // ad.model2.ContentPageAd
    public void tryToRefresh() {
        this.page.tryToRefresh();
    }

    @Override // ad.model2.ContentPageAd
    public void setVideoBtnClickListener(KsContentPage.KsVideoBtnClickListener ksVideoBtnClickListener) {
        this.page.setVideoBtnClickListener(ksVideoBtnClickListener);
    }

    @Override // ad.model2.ContentPageAd
    public void setShareListener(KsContentPage.KsShareListener ksShareListener) {
        this.page.setShareListener(ksShareListener);
    }
}
