/*
 * Declares one no-argument callback, which BaseHiltChildFragment invokes once on first attach.
 */
package app.ui;

public interface DialogCallback {
   void onDialogDismissed();
}
