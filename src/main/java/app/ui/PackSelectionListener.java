package app.ui;

/**
 * Called when a pack is selected.
 */
public interface PackSelectionListener {
    public void onPackSelected();
}
