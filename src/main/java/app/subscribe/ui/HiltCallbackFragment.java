/*
 * Connects a fragment to Hilt by wrapping the host context, lazily building one
 * FragmentComponentManager per instance, and injecting once while attaching. Both attach overloads
 * first run the superclass attach and build the context wrapper. They then cast the component to
 * CallbackFragmentInjector and call it. getContext, the layout inflater and the ViewModel factory
 * all reuse that wrapper or component.
 */
package app.subscribe.ui;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HiltCallbackFragment extends androidx.fragment.app.Fragment implements GeneratedComponentManager {
  /**
   * Volatile so the unlocked check in generatedComponent sees a manager that another thread has
   * fully built.
   */
  public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  /**
   * True only when FragmentGetContextFix is disabled; getContext then keeps returning the wrapper
   * even after the fragment's own context is gone.
   */
  public boolean contextInitialized;

  /**
   * The Context overload reaches the Activity overload through super.onAttach, so this flag limits
   * injection to one run per instance.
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
    // A detached fragment reports null unless the fix is disabled, in which case the wrapper built
    // earlier is returned.
    if (super.getContext() == null && !contextInitialized) {
      return null;
    }
    initializeContextWrapper();
    return contextWrapper;
  }

  @java.lang.Override
  public final Object generatedComponent() {
    // Only the first creation takes the lock; later calls return through the volatile read, and
    // the second null check stops two threads from building two managers.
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
    Preconditions.checkState(contextWrapper == null
                    || FragmentComponentManager.findActivity(contextWrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    // Runs after super.onAttach so that super.getContext() already holds the host context when the
    // wrapper is created.
    initializeContextWrapper();
    if (!injected) {
      injected = true;
      CallbackFragmentInjector injector = (CallbackFragmentInjector) generatedComponent();
      // Fails fast when this is not a CallbackFragment
      UserReviewFragment fragment = (UserReviewFragment) this;
      injector.injectCallbackFragment();
    }
  }

  @java.lang.Override
  public final void onAttach(android.content.Context context) {
    super.onAttach(context);
    initializeContextWrapper();
    if (!injected) {
      injected = true;
      CallbackFragmentInjector injector = (CallbackFragmentInjector) generatedComponent();
      // Fails fast when this is not a CallbackFragment
      UserReviewFragment fragment = (UserReviewFragment) this;
      injector.injectCallbackFragment();
    }
  }

  @java.lang.Override
  public final android.view.LayoutInflater onGetLayoutInflater(android.os.Bundle savedInstanceState) {
    android.view.LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @java.lang.Override
  public final androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
