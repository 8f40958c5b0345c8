/*
 * Single-method interface; injectReviewVideo() takes no arguments and returns nothing.
 */
package app.subscribe.ui;

public interface ReviewVideoEntryPoint {
    void injectReviewVideo();
}
