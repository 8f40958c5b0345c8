// Stand-in for Play Core's ReviewInfo (com.google.android.play.core.review), not the real SDK.
package com.google.android.play.core.review;

public class ReviewInfo {
    ReviewInfo() {}
}
