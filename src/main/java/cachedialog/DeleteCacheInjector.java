/*
 * Injection call the delete-cache base fragment makes on first attach.
 */
package cachedialog;

public interface DeleteCacheInjector {
    void injectDeleteCacheFragment();
}
