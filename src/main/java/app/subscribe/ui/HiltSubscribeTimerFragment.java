/*
 * Attaches SubscribeTimerFragment to Hilt, with one context wrapper per instance standing in for
 * the host context. A FragmentComponentManager is created lazily under a lock, and injection runs
 * once on attach. Attaching calls super first, builds the wrapper, then casts the component to
 * SubscribeTimerFragmentInjector and invokes it. The inflater and ViewModel factory are built
 * around the same wrapper and component.
 */
package app.subscribe.ui;

import com.jalnelia.mangolingo.fragments.payment.detail.SubscribeTimerFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HiltSubscribeTimerFragment extends androidx.fragment.app.Fragment implements GeneratedComponentManager {
  public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Created once by initializeContextWrapper and never cleared in this class, so it keeps the
   * context from the first attach.
   */
  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  public boolean contextInitialized;

  /**
   * Flipped before the injector call; both onAttach overloads check it because androidx routes the
   * Context overload through the Activity one.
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
    // If a wrapper exists from a previous attach, its activity must be the one being attached now;
    // otherwise the state check fails with the message below.
    Preconditions.checkState(contextWrapper == null
                    || FragmentComponentManager.findActivity(contextWrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeContextWrapper();
    if (!injected) {
      injected = true;
      // Throws ClassCastException if the component does not implement
      // SubscribeTimerFragmentInjector.
      SubscribeTimerFragmentInjector injector = (SubscribeTimerFragmentInjector) generatedComponent();
      // Fails fast when this is not a SubscribeTimerFragment
      SubscribeTimerFragment fragment = (SubscribeTimerFragment) this;
      injector.injectSubscribeTimerFragment();
    }
  }

  @java.lang.Override
  public final void onAttach(android.content.Context context) {
    super.onAttach(context);
    initializeContextWrapper();
    if (!injected) {
      injected = true;
      SubscribeTimerFragmentInjector injector = (SubscribeTimerFragmentInjector) generatedComponent();
      // Fails fast when this is not a SubscribeTimerFragment
      SubscribeTimerFragment fragment = (SubscribeTimerFragment) this;
      injector.injectSubscribeTimerFragment();
    }
  }

  @java.lang.Override
  public final android.view.LayoutInflater onGetLayoutInflater(android.os.Bundle savedInstanceState) {
    android.view.LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views get a context bound to this fragment, so they can reach its Hilt bindings.
    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @java.lang.Override
  public final androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt-aware factory that falls back to the superclass factory for ViewModels it does not
    // handle.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
