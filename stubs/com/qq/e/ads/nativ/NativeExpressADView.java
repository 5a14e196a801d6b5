// Stand-in for one GDT SDK express feed ad.
package com.qq.e.ads.nativ;

public class NativeExpressADView {
    public NativeExpressMediaListener mediaListener;

    public void setMediaListener(NativeExpressMediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public String getECPMLevel() {
        return "";
    }

    public int getECPM() {
        return -1;
    }

    public void destroy() {
    }
}
