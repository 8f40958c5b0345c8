/*
 * Callback with a single no-argument onLoad method and no result.
 */
package app.subscribe.ui;

public interface LoadListener {

    void onLoad();

}
