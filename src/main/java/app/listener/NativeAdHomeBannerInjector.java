/*
 * Contract that HiltNativeAdHomeBannerFragment casts its generated component to before calling
 * inject once.
 */
package app.listener;

public interface NativeAdHomeBannerInjector {
   void inject();
}
