package app.injection;

/** Provides a refresh() hook. */
public interface Refresher {
    /**
     * No arguments and no result, so callers cannot learn whether the refresh took effect.
     */
    void refresh();
}
