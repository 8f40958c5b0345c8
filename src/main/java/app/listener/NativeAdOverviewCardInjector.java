/*
 * Contract that HiltNativeAdOverviewCardFragment casts its generated component to before calling
 * inject once.
 */
package app.listener;

public interface NativeAdOverviewCardInjector {
   void inject();
}
