/*
 * Declares the no-argument inject() that WebViewFragmentBase calls on first attach.
 */
package app.web;

public interface WebViewComponent {
    void inject();
}
