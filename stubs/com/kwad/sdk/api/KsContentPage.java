// Stand-in for the Kuaishou SDK's content page: the members that ad.model.ContentPageWrapper forwards.
package com.kwad.sdk.api;

import androidx.fragment.app.Fragment;

import java.util.List;

public interface KsContentPage {
    /**
     * These nested interfaces declare no methods here, unlike the Kuaishou SDK, where they carry
     * callbacks.
     */
    interface KsEcBtnClickListener {
    }

    interface PageListener {
    }

    interface VideoListener {
    }

    interface OnPageLoadListener {
    }

    interface SubShowItem {
    }

    interface KsVideoBtnClickListener {
    }

    interface KsShareListener {
    }

    Fragment getFragment();

    int getSubCountInPage();

    void refreshBySchema(String schema);

    void setAddSubEnable(boolean enable);

    void setEcBtnClickListener(KsEcBtnClickListener listener);

    void setPageListener(PageListener listener);

    void setVideoListener(VideoListener listener);

    void addPageLoadListener(OnPageLoadListener listener);

    void addSubItem(List<SubShowItem> items);

    void tryToRefresh();

    void setVideoBtnClickListener(KsVideoBtnClickListener listener);

    void setShareListener(KsShareListener listener);
}
