/*
 * Single-method interface; injectReviewList() takes no arguments and returns nothing.
 */
package app.subscribe.ui;

public interface ReviewListEntryPoint {
    void injectReviewList();
}
