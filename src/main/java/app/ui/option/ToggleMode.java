/*
 * Option value with three states: On, Off or Auto.
 */
package app.ui.option;

public enum ToggleMode {
    On, Off, Auto
}
