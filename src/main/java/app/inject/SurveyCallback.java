/*
 * Single-method callback: onAction takes no arguments and returns nothing.
 */
package app.inject;

public interface SurveyCallback {
    void onAction();
}
