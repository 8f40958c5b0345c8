/*
 * Gives ReportProblemFragment, a DialogFragment, the same Hilt setup. Attach builds a context
 * wrapper once, generatedComponent lazily creates a single FragmentComponentManager, and the first
 * attach casts its component to SupportFragmentComponent and calls injectSupportFragment. No
 * constructor is declared, so only the implicit no-argument one exists. The wrapper and the
 * injected flag are never reset, which ties both to this object's first attach.
 */
package app.report;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
public abstract class HiltSupportFragment
    extends DialogFragment implements GeneratedComponentManager<Object> {
  public ViewComponentManager.FragmentContextWrapper contextWrapper;
  public boolean contextSupported;
  public volatile FragmentComponentManager componentManager;
  public final Object componentLock = new Object();
  public boolean injected = false;

  @Override
  public final Context getContext() {
    // Before ensureContextWrapper has ever run, contextSupported is false, so an unattached dialog
    // returns null rather than a wrapper around a missing context.
    if (super.getContext() == null && !contextSupported) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public final Object generatedComponent() {
    // Locking happens only while the field is null; the repeated check under componentLock keeps
    // the manager single.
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
      SupportFragmentComponent component = (SupportFragmentComponent) generatedComponent();
      // This cast throws if the subclass is not ReportProblemFragment.
      ReportProblemFragment fragment = (ReportProblemFragment) this;
      component.injectSupportFragment();
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
    // With no earlier wrapper the check passes; otherwise the wrapper's activity must be this one.
    dagger.hilt.internal.Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      SupportFragmentComponent component = (SupportFragmentComponent) generatedComponent();
      ReportProblemFragment fragment = (ReportProblemFragment) this;
      component.injectSupportFragment();
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Keeps the first wrapper and flag, so a later attach reuses them.
   */
  public final void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextSupported = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Builds a new wrapper on each inflater call rather than reusing the cached one.
    return
        inflater.cloneInContext(
            (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
