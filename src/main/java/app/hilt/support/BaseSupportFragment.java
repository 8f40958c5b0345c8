/*
 * Puts a DialogFragment under a Hilt fragment component. On first attach it builds the
 * component-aware context and passes itself to addListener on the lazily created component.
 * getContext, the inflater and the ViewModel factory are wrapped by Hilt helpers.
 * onAttach(Context) is not final, so an override has to call super.
 */
package app.hilt.support;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;
import android.content.ContextWrapper;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

// Hilt base class for WordDetailFragment and ReviewWordFragment.
public abstract class BaseSupportFragment extends DialogFragment implements GeneratedComponentManager<Object> {
  /**
   * Volatile so the unlocked null check in generatedComponent() never sees a half-built manager.
   */
  public volatile FragmentComponentManager componentManager;

  public ContextWrapper componentContext;

  public boolean contextReady;

  // Indicates whether component injection into this Fragment has occurred.
  public boolean injected = false;

  /**
   * Monitor for the double-checked creation in generatedComponent.
   */
  public final Object componentLock = new Object();

  // Creates the Component lazily.
  @Override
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

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Context getContext() {
    // Null while detached unless contextReady was set when the wrapper was made. That flag can
    // only be true after a wrapper exists, so ensureContext below never wraps a null base.
    if (super.getContext() == null && !contextReady) {
      return null;
    }
    ensureContext();
    return componentContext;
  }

  public final void ensureContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContext();
    // Skips addListener when the superclass's nested onAttach(Activity) call already made it, so
    // the registry sees this fragment once per instance.
    if (!injected) {
      injected = true;
      ((ListenerRegistry) generatedComponent()).addListener(this);
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);

    // Fails with IllegalStateException if the fragment is attached to another activity while its
    // old wrapper remains.
    Preconditions.checkState(
        componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! "
        + "Hilt Fragments should not be retained.");

    ensureContext();
    if (!injected) {
      injected = true;
      ((ListenerRegistry) generatedComponent()).addListener(this);
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt decides the factory, given the DialogFragment default as its delegate.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
