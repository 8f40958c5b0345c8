/*
 * Callback that HiltCallbackFragment invokes once on its component at first attach.
 */
package app.lesson.patternintro;

public interface InjectionReadyListener {

    void onInjectionReady();
}
