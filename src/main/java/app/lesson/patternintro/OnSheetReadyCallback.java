/*
 * No-argument hook called at most once per instance by HiltInjectedDialogFragment when it
 * attaches.
 */
package app.lesson.patternintro;

public interface OnSheetReadyCallback {
    void onSheetReady();
}
