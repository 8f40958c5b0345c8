/*
 * Gives MainThemeDetailFragment its Hilt injection by wrapping the host context once and creating
 * the FragmentComponentManager lazily with double-checked locking. On the first attach the
 * component is cast to MainThemeDetailInjector and this fragment is passed to it. Later attaches
 * skip injection through the injected flag, while getContext, the inflater and the ViewModel
 * factory reuse the same wrapper and component.
 */
package app.ui.theme;

import com.jalnelia.mangolingo.fragments.theme.detail.MainThemeDetailFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HiltMainThemeDetailFragment extends androidx.fragment.app.Fragment implements GeneratedComponentManager {
  /**
   * Read without the lock in generatedComponent, so it stays volatile to make a manager created on
   * one thread fully visible on another.
   */
  public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  public boolean contextInitialized;

  public boolean injected = false;

  public final void initializeContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @java.lang.Override
  public final android.content.Context getContext() {
    // Returns null once detached unless FragmentGetContextFix is disabled; in that case
    // contextInitialized is true and the stored wrapper is returned.
    if (super.getContext() == null && !contextInitialized) {
      return null;
    }
    initializeContextWrapper();
    return contextWrapper;
  }

  @java.lang.Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @java.lang.Override
  public final void onAttach(android.app.Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper contextWrapper = this.contextWrapper;
    // Reattaching to a different activity while a wrapper from the old one still exists fails
    // here.
    Preconditions.checkState(contextWrapper == null
                    || FragmentComponentManager.findActivity(contextWrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeContextWrapper();
    if (!injected) {
      // Injection passes this fragment cast to MainThemeDetailFragment; a different subclass, or a
      // component without MainThemeDetailInjector, throws ClassCastException.
      injected = true;
      ((MainThemeDetailInjector) generatedComponent())
              .injectMainThemeDetail((MainThemeDetailFragment) this);
    }
  }

  @java.lang.Override
  public final void onAttach(android.content.Context context) {
    super.onAttach(context);
    initializeContextWrapper();
    if (!injected) {
      injected = true;
      ((MainThemeDetailInjector) generatedComponent())
              .injectMainThemeDetail((MainThemeDetailFragment) this);
    }
  }

  @java.lang.Override
  public final android.view.LayoutInflater onGetLayoutInflater(android.os.Bundle savedInstanceState) {
    android.view.LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The cloned inflater uses a fragment-bound context so that inflated views can resolve this
    // fragment's bindings.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @java.lang.Override
  public final androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
