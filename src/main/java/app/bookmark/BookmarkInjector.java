package app.bookmark;

/**
 * Called once by HiltBookmarkFragment on its first attach, through its generated component cast to
 * this type.
 */
public interface BookmarkInjector {
    void inject();
}
