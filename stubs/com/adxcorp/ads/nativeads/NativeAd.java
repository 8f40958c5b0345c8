// Stand-in for the AdX SDK's NativeAd (com.adxcorp.ads.nativeads), not the real SDK: a placeholder ad.
package com.adxcorp.ads.nativeads;

import android.view.View;

public class NativeAd {
    final String adUnitId;
    boolean destroyed;

    NativeAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void destroy() {
        destroyed = true;
    }

    public interface NativeEventListener {
        void onImpression(View view);

        void onClick(View view);
    }
}
