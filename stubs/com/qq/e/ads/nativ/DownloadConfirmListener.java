// Stand-in for the GDT SDK's download confirm listener; the code only ever clears it.
package com.qq.e.ads.nativ;

public interface DownloadConfirmListener {
}
