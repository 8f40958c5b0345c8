/*
 * Hilt base for a DialogFragment that wraps the host context once and creates its
 * FragmentComponentManager lazily under a lock. It injects on first attach by casting the
 * component to ThemeFragmentInjector. Attaching runs super, builds the wrapper, then checks the
 * injected flag. The inflater and ViewModel factory reuse the same wrapper and component.
 */
package app.ui.theme;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HiltThemeFragmentBase extends androidx.fragment.app.DialogFragment implements GeneratedComponentManager {
  public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  public boolean contextInitialized;

  /**
   * Guards against a second injection when both onAttach overloads run for one attach.
   */
  public boolean injected = false;

  public final void initializeContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @java.lang.Override
  public final android.content.Context getContext() {
    // A detached dialog reports a null context unless FragmentGetContextFix is disabled, in which
    // case the stored wrapper is returned instead.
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
    // An existing wrapper must belong to the activity being attached; a different activity fails
    // this state check.
    Preconditions
            .checkState(contextWrapper == null
                            || FragmentComponentManager.findActivity(contextWrapper) == activity,
                    "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeContextWrapper();
    if (!injected) {
      injected = true;
      // Throws ClassCastException here if the component does not implement ThemeFragmentInjector.
      ThemeFragmentInjector injector = (ThemeFragmentInjector) generatedComponent();
      // Fails fast when this is not a ThemeFragment
      MainThemeDialogFragment fragment = (MainThemeDialogFragment) this;
      injector.injectThemeFragment();
    }
  }

  /**
   * Unlike the other overrides this one is not final, so a subclass may override it; such an
   * override must call super to keep the wrapper and the injection.
   */
  @java.lang.Override
  public void onAttach(android.content.Context context) {
    super.onAttach(context);
    initializeContextWrapper();
    if (!injected) {
      injected = true;
      ThemeFragmentInjector injector = (ThemeFragmentInjector) generatedComponent();
      // Fails fast when this is not a ThemeFragment
      MainThemeDialogFragment fragment = (MainThemeDialogFragment) this;
      injector.injectThemeFragment();
    }
  }

  @java.lang.Override
  public final android.view.LayoutInflater onGetLayoutInflater(android.os.Bundle savedInstanceState) {
    android.view.LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Dialog views inflated through this inflater see a context bound to this fragment's Hilt
    // component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @java.lang.Override
  public final androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
