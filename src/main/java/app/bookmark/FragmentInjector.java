package app.bookmark;

/**
 * Called once by HiltBaseFragment on its first attach, through its generated component cast to
 * this type.
 */
public interface FragmentInjector {
    void injectComponent();
}
