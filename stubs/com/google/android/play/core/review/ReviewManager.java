// Stand-in for Play Core's in-app review ReviewManager (com.google.android.play.core.review), not the
// real SDK: a review flow is always granted and "launched" with no dialog (like the real one, it
// never tells whether the user reviewed); launched flows are counted for tests.
package com.google.android.play.core.review;

import android.app.Activity;

import com.google.android.play.core.tasks.Task;

import java.util.concurrent.atomic.AtomicInteger;

public class ReviewManager {
    public static final AtomicInteger launchedFlows = new AtomicInteger();

    ReviewManager() {}

    public Task<ReviewInfo> requestReviewFlow() {
        return Task.forResult(new ReviewInfo());
    }

    public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
        launchedFlows.incrementAndGet();
        return Task.forResult(null);
    }
}
