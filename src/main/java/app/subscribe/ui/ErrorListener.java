/*
 * Callback with one no-argument onError method; no error details are passed.
 */
package app.subscribe.ui;

public interface ErrorListener {

    void onError();

}
