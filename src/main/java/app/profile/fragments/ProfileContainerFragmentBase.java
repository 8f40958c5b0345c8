/*
 * Base for a Hilt fragment that wraps its context and layout inflater in FragmentContextWrapper
 * instances tied to this fragment and injects itself once on attach. On the first onAttach it
 * builds the wrapper, casts the lazily created component to ProfileContainerFragmentInjector and
 * calls inject(), and the injected flag prevents a repeat. getContext and onGetLayoutInflater then
 * hand out wrapped contexts, and ViewModel creation goes through DefaultViewModelFactories. Unlike
 * the other hooks, onAttach(Context) is not final, so an override must call super to keep
 * injection working.
 */
package app.profile.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
public abstract class ProfileContainerFragmentBase extends Fragment implements GeneratedComponentManager<Object> {
 
  /**
   * Volatile so that a thread reading it outside the lock in generatedComponent sees a fully built
   * manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Built once from the host context and not cleared anywhere in this class, so it can outlive a
   * detach.
   */
  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  /**
   * Snapshot of FragmentGetContextFix.isFragmentGetContextFixDisabled taken at wrapper creation;
   * while true, getContext keeps returning the wrapper after the host context is gone.
   */
  public boolean hasContext;

  // Keeps the fragment from being injected more than once.
  public boolean injected = false;

  public ProfileContainerFragmentBase() {}

  /**
   * The null guard makes repeat calls no-ops, so the wrapper keeps the host context seen at the
   * first attach.
   */
  public final void initContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // Returns null before the first attach, and after a detach only when the flag snapshot was
    // false.
    if (super.getContext() == null && !hasContext) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  // Creates the component manager lazily, guarded by double-checked locking.
  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }
 
  @Override
  public void onAttach(Context context) {
    // androidx Fragment.onAttach(Context) calls onAttach(Activity) when the host has an activity,
    // so injection may already be done there and this block then skips.
    super.onAttach(context);
    initContextWrapper();
    if (!injected) {
      injected = true;
      ((ProfileContainerFragmentInjector) generatedComponent()).inject();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views receive a FragmentContextWrapper bound to this fragment instead of the bare
    // host context.
    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /**
   * Hands the layout resource to Fragment, which inflates it in onCreateView.
   */
  public ProfileContainerFragmentBase(int layoutId) {
    super(layoutId);
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Throws if an existing wrapper belongs to a different activity, which happens when a retained
    // instance is reattached elsewhere.
    dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    if (!injected) {
      injected = true;
      ((ProfileContainerFragmentInjector) generatedComponent()).inject();
    }
  }
 
  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The fragment's own default factory serves as the delegate for DefaultViewModelFactories.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }


}
