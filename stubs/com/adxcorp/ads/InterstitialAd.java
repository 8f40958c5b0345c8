// Stand-in for the AdX SDK's InterstitialAd (com.adxcorp.ads), not the real SDK: no ad network is
// reached. A load fills with a placeholder ad (or fails with loadErrorCode when a test sets it);
// showing it reports an impression and then its closing. Callbacks are posted to the main thread.
package com.adxcorp.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    /** Test hook: when set, every load fails with this error code. */
    public static volatile Integer loadErrorCode;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private InterstitialListener listener;
    private boolean loaded;

    public InterstitialAd(Activity activity, String adUnitId) {
    }

    public void setInterstitialListener(InterstitialListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        Integer error = loadErrorCode;
        handler.post(() -> {
            loaded = error == null;
            if (listener == null) return;
            if (error != null) listener.onAdError(error);
            else listener.onAdLoaded();
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        handler.post(() -> {
            if (listener == null) return;
            if (!loaded) {
                listener.onAdFailedToShow();
                return;
            }
            loaded = false;
            listener.onAdImpression();
            listener.onAdClosed();
        });
    }

    public void destroy() {
        listener = null;
        loaded = false;
    }

    public interface InterstitialListener {
        void onAdLoaded();

        void onAdError(int errorCode);

        void onAdClicked();

        void onAdImpression();

        void onAdFailedToShow();

        void onAdClosed();
    }
}
