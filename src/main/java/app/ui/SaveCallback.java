package app.ui;

/**
 * BaseHiltChildFragmentY's component must implement this. onSaved runs once, on first attach.
 */
public interface SaveCallback {
   void onSaved();
}
