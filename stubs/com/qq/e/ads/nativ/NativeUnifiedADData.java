// Stand-in for one GDT SDK native unified ad.
package com.qq.e.ads.nativ;

public class NativeUnifiedADData {
    public NativeADEventListener eventListener;
    public DownloadConfirmListener downloadConfirmListener;

    public void setNativeAdEventListener(NativeADEventListener eventListener) {
        this.eventListener = eventListener;
    }

    public void setDownloadConfirmListener(DownloadConfirmListener downloadConfirmListener) {
        this.downloadConfirmListener = downloadConfirmListener;
    }

    public String getECPMLevel() {
        return "";
    }

    public int getECPM() {
        return -1;
    }

    /**
     * Does nothing here; the real SDK's destroy releases the ad's resources.
     */
    public void destroy() {
    }
}
