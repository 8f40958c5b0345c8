/*
 * Single-method callback that requests navigation, with no arguments or result.
 */
package app.lesson.patternintro;

public interface FragmentNavigationCallback {
    void onNavigate();
}
