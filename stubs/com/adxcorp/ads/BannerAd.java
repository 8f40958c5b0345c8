// Stand-in for the AdX SDK's BannerAd view (com.adxcorp.ads), not the real SDK: no ad network is
// reached. A load shows a plain placeholder labelled "Ad" (or fails with loadErrorCode when a test
// sets it). Callbacks are posted to the main thread.
package com.adxcorp.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class BannerAd extends FrameLayout {
    /** Test hook: when set, every load fails with this error code. */
    public static volatile Integer loadErrorCode;

    private BannerListener listener;

    public BannerAd(Context context) {
        super(context);
    }

    public BannerAd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBannerListener(BannerListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        Integer error = loadErrorCode;
        post(() -> {
            if (error == null && getChildCount() == 0) {
                TextView label = new TextView(getContext());
                label.setText("Ad");
                label.setGravity(Gravity.CENTER);
                label.setTextColor(Color.BLACK);
                label.setBackgroundColor(Color.LTGRAY);
                label.setOnClickListener(v -> {
                    if (listener != null) listener.onAdClicked();
                });
                addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            if (listener == null) return;
            if (error != null) listener.onAdError(error);
            else listener.onAdLoaded();
        });
    }

    public void destroy() {
        listener = null;
        removeAllViews();
    }

    public interface BannerListener {
        void onAdLoaded();

        void onAdError(int errorCode);

        void onAdClicked();
    }
}
