/*
 * Connects a fragment to a Hilt fragment component. The component manager is built lazily on first
 * use. The fragment's context and layout inflater are wrapped so that lookups go through that
 * component, and members are injected once on the first attach. Both onAttach overloads build the
 * context wrapper before injecting. Injection casts the component to FragmentInjector and this
 * fragment to ActiveTimeBarGraphFragment, so a subclass of any other type fails with
 * ClassCastException.
 */
package app.activetime;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.jalnelia.mangolingo.fragments.profile.active.ActiveTimeBarGraphFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HiltFragmentBase extends Fragment implements GeneratedComponentManager {
  /** Returns the generated component of this fragment. */
  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * This uses double-checked locking. The unlocked read skips the lock once the manager exists,
   * and the second check inside the lock stops two threads from each building one; this relies on
   * componentManager being volatile.
   */
  private FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  public ViewComponentManager.FragmentContextWrapper contextWrapper;
  public boolean disableGetContext;
  /**
   * The wrapper is built only once, from the first unwrapped context. At the same moment it
   * records whether the getContext fix is disabled for that context.
   */
  public void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // After detach, super.getContext() is null and this returns null. If the fix is disabled it
    // instead returns the wrapper, which may be one built at an earlier attach.
    if (super.getContext() == null && !disableGetContext) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    injectIfNecessary();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning the inflater with a wrapped context lets views inflated for this fragment reach the
    // fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);

    // Fails when a wrapper already exists for a different activity, which happens if the same
    // instance is attached again to a new activity.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

    ensureContextWrapper();
    injectIfNecessary();
  }

  public volatile FragmentComponentManager componentManager;
  public final Object componentLock = new Object();
  public boolean injected = false;

  /**
   * The flag is set before injecting. A second call, such as from the other onAttach overload,
   * does nothing, and a failed injection is not retried.
   */
  protected void injectIfNecessary() {
    if (!injected) {
      injected = true;
      FragmentInjector injector = (FragmentInjector) generatedComponent();
      // this base class only serves ActiveTimeBarGraphFragment
      ActiveTimeBarGraphFragment fragment = (ActiveTimeBarGraphFragment) this;
      injector.injectFragment();
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so view models requested without an explicit factory are created
    // through Hilt's fragment factory.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
