/*
 * Reacts to each emitted ad-availability value by showing or hiding the fragment's ad badge,
 * logging a reward popup event when an ad can be shown, and re-tinting and rewiring the practice
 * button.
 */
package app.review.patterndetail;

import android.view.View;

import androidx.lifecycle.Observer;

import analytics2.Analytics;
import app.lesson.coroutines.MultiClickListener;
import app.util.UtilKt;

public final class BadgeAdObserver implements Observer {
    public final boolean adEnabled;
    /**
     * Palette index passed to UtilKt.colorStateList to tint the practice button.
     */
    public final int colorIndex;
    public final SampleSentencesFragment owner;

    public BadgeAdObserver(SampleSentencesFragment owner, boolean adEnabled, int colorIndex) {
        this.owner = owner;
        this.adEnabled = adEnabled;
        this.colorIndex = colorIndex;
    }

    @Override
    public final void onChanged(Object value) {
        SampleSentencesFragment owner = this.owner;
        boolean adEnabled = this.adEnabled;
        int colorIndex = this.colorIndex;
        // Unboxed only inside the adEnabled branches, so a null emission fails only when adEnabled
        // is true.
        Boolean adAvailable = (Boolean) value;
        View badgeAd = owner.getBinding().badgeAd;
        int showBadge = 0;
        if (adEnabled) {
            if (adAvailable) {
                showBadge = 1;
            }
        }
        // The ad badge is only visible when ads are enabled and one is available
        badgeAd.setVisibility(showBadge == 0 ? View.GONE : View.VISIBLE);
        if (adEnabled) {
            if (adAvailable) {
                // Logged on every emission where both flags hold, so repeated true values log
                // repeatedly.
                Analytics.INSTANCE.logEventWithSuffix("popup_ad", "reward_recent_pattern");
            }
        }
        owner.getBinding().goPracticeButton.setBackgroundTintList(UtilKt.colorStateList(colorIndex));
        // Replaced on each emission, so the button's listener carries the availability from the
        // latest value.
        owner.getBinding().goPracticeButton.setOnClickListener(new MultiClickListener(owner, adAvailable, 2));
    }
}
