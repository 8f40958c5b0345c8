/*
 * Fragment base that attaches a fragment-level Hilt component to HomeFragment. Both attach
 * overloads set up the context wrapper and then inject through HomeEntryPoint at most once;
 * getContext(), the layout inflater and view-model creation are all routed through that wrapper or
 * the component. The component manager is lazily created shared state guarded by componentLock.
 */
package app.home;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import com.jalnelia.mangolingo.fragments.home.HomeFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
public abstract class HiltHomeFragmentBase extends Fragment implements GeneratedComponentManager<Object> {
  /**
   * Created by initContextWrapper() and kept for the life of the instance.
   */
  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  public boolean contextAttached;

  /**
   * Component manager for this fragment, created on first use.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Flipped before injectHome() so repeated attach callbacks inject just once.
   */
  public boolean injected = false;

  void inject() {
    if (injected == false) {
      injected = true;
      HomeEntryPoint entryPoint = (HomeEntryPoint) generatedComponent();
      // Throws ClassCastException unless the instance is a HomeFragment.
      HomeFragment fragment = (HomeFragment) this;
      entryPoint.injectHome();
    }
  }

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      // Double-checked lazy creation; the volatile field lets the unlocked first check see a
      // finished manager.
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  /**
   * Lazily create the context wrapper if necessary.
   */
  public final void initContextWrapper() {
    if (contextWrapper == null) {
      // Reads the base context directly; this class's getContext() would loop back here.
      Context context = super.getContext();
      // Keep reference to super Context so that it can be checked to be the same during onAttach.
      contextWrapper = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(context, this);
      contextAttached = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // Null only while no host context exists and the stored flag is false; otherwise the wrapper
    // is returned.
    if (super.getContext() == null && !contextAttached) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    inject();
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public HiltHomeFragmentBase() {
  }

  /**
   * Hands the layout id to Fragment for inflation.
   */
  public HiltHomeFragmentBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper wrapperActivity = contextWrapper;
    // Throws when the kept wrapper resolves to a different activity than the one attaching.
    dagger.hilt.internal.Preconditions.checkState(wrapperActivity == null || FragmentComponentManager.findActivity(wrapperActivity) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    inject();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this,
            super.getDefaultViewModelProviderFactory());
  }
}
