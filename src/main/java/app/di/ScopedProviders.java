/*
 * Wraps the index-selected AppComponent.ProviderFactory in DoubleCheck, so its value is built once
 * and then reused.
 */
package app.di;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class ScopedProviders {

  public static Provider create(
      AppComponent appComponent, int index) {
    return DoubleCheck.provider(new AppComponent.ProviderFactory<>(appComponent, index));
  }
}
