/*
 * Callback with one no-argument onFinish method and no return value.
 */
package app.subscribe.ui;

public interface FinishListener {

    void onFinish();

}
