/*
 * Option value choosing between a horizontal and a vertical orientation.
 */
package app.ui.option;

public enum Orientation {
    HORIZONTAL, VERTICAL
}
