/*
 * Injection entry point the container fragment's component must implement.
 */
package app.reminder3;

public interface StudyReminderContainerInjector {
    void injectContainer();

}
