/*
 * Injection entry point the settings dialog's generated component must implement.
 */
package app.reminder3;

public interface StudyReminderDialogInjector {
    void injectDialog();
}
