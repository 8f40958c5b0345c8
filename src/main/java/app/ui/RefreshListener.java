package app.ui;

/**
 * Called to request a refresh.
 */
public interface RefreshListener {
    public void onRefresh();
}
