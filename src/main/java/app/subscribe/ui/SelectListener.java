/*
 * Callback with one no-argument onSelect method; no selection value is passed.
 */
package app.subscribe.ui;

public interface SelectListener {

    void onSelect();

}
