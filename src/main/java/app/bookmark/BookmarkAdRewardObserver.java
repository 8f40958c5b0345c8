/*
 * Observer singleton that logs a bookmark ad-reward popup event whenever the observed value is
 * true; false values are ignored.
 */
package app.bookmark;

import androidx.lifecycle.Observer;

import analytics2.Analytics;

public final class BookmarkAdRewardObserver implements Observer {
    public static final BookmarkAdRewardObserver INSTANCE = new BookmarkAdRewardObserver();

    @Override
    public final void onChanged(Object t) {
        // Values must be non-null Booleans, since the if check unboxes them and a null would
        // throw.
        Boolean rewarded = (Boolean) t;
        if (rewarded) {
            Analytics.INSTANCE.logEventWithSuffix("popup", "ad_reward_bookmark");
        }
    }
}
