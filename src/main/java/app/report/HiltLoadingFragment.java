/*
 * Provides the Hilt base behind LoadingFragment. It lazily wraps the host context, creates a
 * FragmentComponentManager on demand, and on the first onAttach casts the generated component to
 * LoadingFragmentComponent and calls injectLoadingFragment. Both onAttach overloads share the
 * injected flag, so whichever runs first injects and the other skips. getContext, layout inflation
 * and the ViewModel factory all go through Hilt, so views and ViewModels created later resolve
 * against the same component.
 */
package app.report;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import com.jalnelia.mangolingo.fragments.LoadingFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
public abstract class HiltLoadingFragment extends Fragment implements GeneratedComponentManager<Object> {
  public ViewComponentManager.FragmentContextWrapper contextWrapper;
  public boolean contextSupported;
  public volatile FragmentComponentManager componentManager;
  public final Object componentLock = new Object();
  public boolean injected = false;

  public HiltLoadingFragment() {}

  public HiltLoadingFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * Runs on every attach and every getContext call, but creates the wrapper only while the field
   * is still null; contextSupported is set in the same step.
   */
  public final void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextSupported = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // Returns null only while the base context is missing and the flag was never set to true.
    if (super.getContext() == null && !contextSupported) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public final Object generatedComponent() {
    // The volatile read skips locking once the field is set; the second null check inside the lock
    // stops two threads from each creating a manager.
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
      // The cast fails unless generatedComponent returns an object implementing
      // LoadingFragmentComponent.
      LoadingFragmentComponent component = (LoadingFragmentComponent) generatedComponent();
      LoadingFragment fragment = (LoadingFragment) this;
      component.injectLoadingFragment();
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
    // Rejects a second attach to an activity other than the one the existing wrapper belongs to.
    dagger.hilt.internal.Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      LoadingFragmentComponent component = (LoadingFragmentComponent) generatedComponent();
      LoadingFragment fragment = (LoadingFragment) this;
      component.injectLoadingFragment();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return
        inflater.cloneInContext(
            (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's fragment factory wraps the base default factory.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
