/*
 * Single no-argument hook; HiltInjectedPageFragment casts its component to it and calls it once.
 */
package app.lesson.patternintro;

public interface OnAttachedCallback {
    void onAttached();
}
