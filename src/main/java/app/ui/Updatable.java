/*
 * Declares one no-argument update callback for implementing classes to supply.
 */
package app.ui;

public interface Updatable {
    void update();
}
