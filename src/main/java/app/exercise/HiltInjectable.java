/*
 * Callback HiltFragment invokes on its generated component at first attach.
 */
package app.exercise;

public interface HiltInjectable {
    void inject();
}
