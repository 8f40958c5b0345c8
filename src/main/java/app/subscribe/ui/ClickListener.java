/*
 * Callback with a single no-argument onClick method and no result.
 */
package app.subscribe.ui;

public interface ClickListener {

    void onClick();

}
