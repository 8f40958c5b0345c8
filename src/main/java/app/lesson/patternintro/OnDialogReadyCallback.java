/*
 * No-argument hook called at most once per instance by HiltInjectedSheetFragment when it attaches.
 */
package app.lesson.patternintro;

public interface OnDialogReadyCallback {
    void onDialogReady();
}
