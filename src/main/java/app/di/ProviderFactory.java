package app.di;

public final class ProviderFactory {

  /**
   * Returns a raw type, so the caller picks the element type with no compile-time check against
   * index.
   */
  public static mp.a_2 createProvider(
      AppComponent appComponent, int index) {
    return fo.a_2.a(new AppComponent.ProviderFactory<>(appComponent, index));
  }
}
