/*
 * Defines a single action with no arguments and no result, run through execute.
 */
package app.observers;

public interface Callback {
    void execute();
}
