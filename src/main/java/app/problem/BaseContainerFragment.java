/*
 * Provides Hilt wiring for a fragment that may be built with a layout id passed through to
 * Fragment. It supplies a component manager built on first use, a cached context wrapper handed
 * out by getContext and used by the layout inflater, and Hilt's ViewModel factory. Whichever
 * onAttach overload runs first casts the generated component to ContainerCallback and calls
 * onContainerReady. The injected flag keeps that to one call per instance.
 */
package app.problem;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.jalnelia.mangolingo.fragments.problem.common.ProblemContainerFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class BaseContainerFragment extends Fragment implements GeneratedComponentManager<Object> {
  public ViewComponentManager.FragmentContextWrapper contextWrapper;
  public boolean hasParentContext;

  public BaseContainerFragment() {
    super();
  }

  public BaseContainerFragment(int layoutId) {
    super(layoutId);
  }

  @Override
  public Context getContext() {
    // With no host context this returns null unless hasParentContext is true. That flag is only
    // assigned together with the wrapper, so a true value means a cached wrapper exists to return.
    if (super.getContext() == null && !hasParentContext) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  public final void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasParentContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public volatile FragmentComponentManager component;

  public final Object componentLock = new Object();

  @Override
  public final Object generatedComponent() {
    if (component == null) {
      // Locking on componentLock after a volatile read means only one FragmentComponentManager is
      // ever stored, even with concurrent callers.
      synchronized (componentLock) {
        if (component == null) {
          component = new FragmentComponentManager(this);
        }
      }
    }
    return component.generatedComponent();
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    // Both onAttach overloads share this flag, so when both run, the callback still fires only
    // once.
    if (!injected) {
      injected = true;
      ContainerCallback callback =
              ((ContainerCallback) generatedComponent());
      ProblemContainerFragment fragment = (ProblemContainerFragment) this;
      callback.onContainerReady();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
    // Cloning the inflater onto a Hilt wrapper gives views inflated for this fragment a context
    // tied to the fragment instead of the bare inflater context.
    return result.cloneInContext(
        (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(result, this));
  }

  @SuppressWarnings("deprecation")
  @CallSuper
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A wrapper left from an earlier attach must belong to this same activity; a different
    // activity makes checkState fail with the message below.
    Context wrapperContext = contextWrapper;
    dagger.hilt.internal.Preconditions.checkState(
        wrapperContext == null
            || FragmentComponentManager.findActivity(wrapperContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      ContainerCallback callback =
              ((ContainerCallback) generatedComponent());
      ProblemContainerFragment fragment = (ProblemContainerFragment) this;
      callback.onContainerReady();
    }
  }

  @NonNull @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  public boolean injected = false;
}
