/*
 * Declares the single injection call that HiltLoadingFragment makes once, on its first attach.
 */
package app.report;

public interface LoadingFragmentComponent {

  void injectLoadingFragment();
}
