/*
 * Hooks MainThemeInfoFragment into Hilt with one context wrapper per instance, a lazily locked
 * FragmentComponentManager, and a single injection on first attach through MainThemeInfoInjector.
 * Both attach paths run super first, then build the wrapper, then inject. The inflater and
 * ViewModel factory are derived from the same wrapper and component.
 */
package app.ui.theme;

import com.jalnelia.mangolingo.fragments.theme.detail.MainThemeInfoFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HiltMainThemeInfoFragment extends androidx.fragment.app.Fragment implements GeneratedComponentManager {
  public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  public boolean contextInitialized;

  public boolean injected = false;

  /**
   * No-argument constructor, so the framework can recreate the fragment.
   */
  public HiltMainThemeInfoFragment() {}

  /**
   * Passes the layout id to androidx Fragment, which inflates it as the default view in
   * onCreateView.
   */
  public HiltMainThemeInfoFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  public final void initializeContextWrapper() {
    // Only the first call builds the wrapper; it must follow super.onAttach so that
    // super.getContext() is non-null.
    if (contextWrapper == null) {
      contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Records whether FragmentGetContextFix is disabled, which decides whether getContext still
      // answers after detach.
      contextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @java.lang.Override
  public final android.content.Context getContext() {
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
          // The second null check inside the lock stops two threads from each creating a manager.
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
    Preconditions.checkState(contextWrapper == null
                    || FragmentComponentManager.findActivity(contextWrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeContextWrapper();
    if (!injected) {
      injected = true;
      ((MainThemeInfoInjector) generatedComponent())
              .injectMainThemeInfo((MainThemeInfoFragment) this);
    }
  }

  @java.lang.Override
  public final void onAttach(android.content.Context context) {
    super.onAttach(context);
    initializeContextWrapper();
    // The Context overload calls the Activity overload through super.onAttach, so whichever runs
    // first injects and the other finds injected already true.
    if (!injected) {
      injected = true;
      ((MainThemeInfoInjector) generatedComponent())
              .injectMainThemeInfo((MainThemeInfoFragment) this);
    }
  }

  @java.lang.Override
  public final android.view.LayoutInflater onGetLayoutInflater(android.os.Bundle savedInstanceState) {
    android.view.LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @java.lang.Override
  public final androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
