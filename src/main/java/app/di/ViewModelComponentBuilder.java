/*
 * Hilt builder for the view-model component. savedStateHandle and viewModelLifecycle each store a
 * non-null argument and return this for chaining. build() creates a ViewModelFactoryImpl from the
 * two components and the stored handle.
 */
package app.di;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.internal.Preconditions;

public final class ViewModelComponentBuilder
    implements
    dagger.hilt.android.internal.builders.ViewModelComponentBuilder {

  public final AppComponent appComponent;

  public final ActivityRetainedComponentImpl serviceComponent;

  /**
   * Public, non-final and never set by the constructor, so it stays null until savedStateHandle().
   */
  public SavedStateHandle viewModelStore;

  public ViewModelLifecycle viewModelLifecycle;

  public ViewModelComponentBuilder(
      AppComponent appComponent,
      ActivityRetainedComponentImpl serviceComponent) {
    this.appComponent = appComponent;
    this.serviceComponent = serviceComponent;
  }

  @Override
  public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
    // Preconditions.checkNotNull rejects null here, so a missing handle fails at this call rather
    // than later in build().
    this.viewModelStore = Preconditions.checkNotNull(handle);
    return this;
  }

  @Override
  public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
    this.viewModelLifecycle = Preconditions.checkNotNull(lifecycle);
    return this;
  }

  @Override
  public ViewModelComponent build() {
    return new ViewModelFactoryImpl(appComponent, serviceComponent, viewModelStore);
  }
}
