/*
 * Component view whose one method MainToolbarHiltFragment calls once when attaching.
 */
package app.obleza;

public interface MainToolbarEntryPoint {
    void injectMainToolbarFragment();
}
