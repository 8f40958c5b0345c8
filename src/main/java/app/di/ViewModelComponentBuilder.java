package app.di;

import androidx.lifecycle.n0_2;

public final class ViewModelComponentBuilder
    implements
    bo.d_2 {

  public final AppComponent appComponent;

  public final ActivityRetainedComponentImpl serviceComponent;

  /**
   * Public, non-final and never set by the constructor, so it stays null until assigned.
   */
  public n0_2 viewModelStore;

  public ViewModelComponentBuilder(
      AppComponent appComponent,
      ActivityRetainedComponentImpl serviceComponent) {
    this.appComponent = appComponent;
    this.serviceComponent = serviceComponent;
  }
}
