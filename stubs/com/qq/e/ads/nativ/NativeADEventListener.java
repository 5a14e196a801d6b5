// Stand-in for the GDT SDK's native ad event listener; the code only ever clears it.
package com.qq.e.ads.nativ;

public interface NativeADEventListener {
}
