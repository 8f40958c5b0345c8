/*
 * Callback whose single method is show, which takes no arguments and returns nothing.
 */
package app.subscribe.ui;

public interface ShowListener {

    void show();

}
