package app.hilt.support;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

// Hilt base class for WordDetailFragment.
public abstract class BaseSupportFragment extends androidx.fragment.app.k_2 implements eo.b_2 {
  /**
   * Volatile so the unlocked null check in j() never sees a half-built manager.
   */
  public volatile FragmentComponentManager componentManager;

  public ViewComponentManager.FragmentContextWrapper componentContext;

  public boolean contextReady;

  // Indicates whether component injection into this Fragment has occurred.
  public boolean injected = false;

  public final Object componentLock = new Object();

  // Creates the Component lazily.
  @Override
  public final Object j() {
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
    return inflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(inflater, this));
  }

  @Override
  public final Context getContext() {
    // Null before the first attach; once contextReady is true, the wrapper is returned even after
    // detaching.
    if (super.getContext() == null && !contextReady) {
      return null;
    }
    ensureContext();
    return componentContext;
  }

  public final void ensureContext() {
    // Built once and never cleared, so a later attach keeps the first wrapper.
    if (componentContext == null) {
      componentContext = new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
      contextReady = zn.a_2.a(super.getContext());
    }
  }

  /**
   * Not final: a subclass override must call super.onAttach(context), or context setup and
   * injection are skipped.
   */
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContext();
    if (!injected) {
      // Set before the call, so injection runs at most once per instance across both onAttach
      // overloads, even if it throws.
      injected = true;
      ((ListenerRegistry) j()).addListener((WordDetailFragment) this);
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);

    // The condition is true on the first attach, or when the wrapper already belongs to this
    // activity.
    e5.l_2.b(
        componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! "
        + "Hilt Fragments should not be retained.");

    ensureContext();
    if (!injected) {
      injected = true;
      ((ListenerRegistry) j()).addListener((WordDetailFragment) this);
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return co.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }
}
