/*
 * Declares the single injection call that HiltSupportFragment makes once, on its first attach.
 */
package app.report;

public interface SupportFragmentComponent {

  void injectSupportFragment();
}
