/*
 * Supplies the Hilt plumbing that AlvoTroFragment relies on. After attach, getContext and layout
 * inflation hand out FragmentContextWrapper instances, and the first attach takes the component
 * from generatedComponent and calls injectAlvoTro. The injected flag stays set for the object's
 * lifetime, so a detach followed by a re-attach never injects again. onAttach(Activity) also
 * rejects re-attachment to an activity other than the one the existing wrapper was built for.
 */
package app.alvotro;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import com.jalnelia.mangolingo.fragments.profile.alvotro.AlvoTroFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
/**
 * Hilt base for AlvoTroFragment. It wraps the context, lazily creates the component and
 * injects a single time.
 */
public abstract class HiltAlvoTroFragment extends Fragment implements GeneratedComponentManager<Object> {
  public ViewComponentManager.FragmentContextWrapper contextWrapper;
  public boolean contextSupported;
  public volatile FragmentComponentManager componentManager;
  public final Object componentLock = new Object();
  public boolean injected = false;

  public HiltAlvoTroFragment() {}

  public HiltAlvoTroFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * Builds the wrapper only once, from the base context at that moment, and records the
   * get-context flag alongside it; later calls do nothing.
   */
  public final void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextSupported = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // Before any wrapper exists, contextSupported is false, so an unattached fragment reports null
    // as the base class would.
    if (super.getContext() == null && !contextSupported) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking on the volatile field makes concurrent callers share one
    // FragmentComponentManager.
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
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      AlvoTroComponent component = (AlvoTroComponent) generatedComponent();
      // The cast throws ClassCastException unless this object is an AlvoTroFragment.
      AlvoTroFragment fragment = (AlvoTroFragment) this;
      component.injectAlvoTro();
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
    // A wrapper from an earlier attach must resolve to this same activity; otherwise checkState
    // throws.
    dagger.hilt.internal.Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      AlvoTroComponent component = (AlvoTroComponent) generatedComponent();
      AlvoTroFragment fragment = (AlvoTroFragment) this;
      component.injectAlvoTro();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Each call wraps the inflater in a fresh wrapper, separate from contextWrapper, so inflated
    // views get the Hilt-aware context.
    return
        inflater.cloneInContext(
            (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
