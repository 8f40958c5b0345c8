/*
 * No-argument hook called at most once per instance by HiltInjectedFragment when it attaches.
 */
package app.lesson.patternintro;

public interface OnInjectReadyCallback {
    void onInjectReady();
}
