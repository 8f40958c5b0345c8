/*
 * A single callback with no arguments and no result, run when a refresh is requested.
 */
package app.injection;

public interface RefreshCallback {
    void refresh();
}
