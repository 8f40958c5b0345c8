// Stand-in for Google Mobile Ads' RewardedAd (com.google.android.gms.ads.rewarded), not the real SDK:
// no ad network is reached. A load fills with a placeholder ad (or fails with loadErrorCode when a
// test sets it); showing it "plays" at once: shown, reward earned (1 "reward"), dismissed. Callbacks
// are posted to the main thread, as the SDK delivers them.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Objects;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public abstract class RewardedAd {
    /** Test hook: when set, every load fails with this error code (e.g. 3 no fill, 2 network). */
    public static volatile Integer loadErrorCode;

    private FullScreenContentCallback fullScreenContentCallback;

    RewardedAd() {}

    public static void load(Context context, String adUnitId, AdRequest adRequest, RewardedAdLoadCallback loadCallback) {
        Objects.requireNonNull(context, "Context cannot be null."); // as the SDK, which builds the load on it
        Integer error = loadErrorCode;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error != null) loadCallback.onAdFailedToLoad(new LoadAdError(error, "No ad (stand-in)", "com.google.android.gms.ads"));
            else loadCallback.onAdLoaded(new RewardedAd() {});
        });
    }

    public FullScreenContentCallback getFullScreenContentCallback() {
        return fullScreenContentCallback;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            FullScreenContentCallback callback = fullScreenContentCallback;
            if (callback != null) callback.onAdShowedFullScreenContent();
            listener.onUserEarnedReward(new RewardItem() {
                @Override
                public int getAmount() {
                    return 1;
                }

                @Override
                public String getType() {
                    return "reward";
                }
            });
            if (callback != null) callback.onAdDismissedFullScreenContent();
        });
    }
}
