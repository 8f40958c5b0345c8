/*
 * Single-method interface; injectDetailSix() takes no arguments and returns nothing.
 */
package app.subscribe.ui;

public interface DetailSixEntryPoint {
    void injectDetailSix();
}
