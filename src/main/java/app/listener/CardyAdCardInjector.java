/*
 * Contract that HiltCardyAdCardFragment casts its generated component to before calling inject
 * once.
 */
package app.listener;

public interface CardyAdCardInjector {
   void inject();
}
