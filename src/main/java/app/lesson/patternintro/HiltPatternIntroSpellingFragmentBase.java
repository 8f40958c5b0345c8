/*
 * Base fragment that supplies Hilt with a component manager, a context wrapper and a view-model
 * factory, and makes one setup call the first time it attaches. ensureContextWrapper builds the
 * wrapper lazily, and getContext and onGetLayoutInflater both expose Hilt wrappers so the
 * fragment's component can be reached through them. generatedComponent creates its
 * FragmentComponentManager once, under a lock. Both onAttach overloads call onStateChanged on that
 * component, guarded by the injected flag so it runs once.
 */
package app.lesson.patternintro;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

/**
 * Hilt-base 프래그먼트 생명주기 헬퍼
 * Hilt로 주입된 요소를 사용하기 위해 상속해야 하는 클래스.
 */
public abstract class HiltPatternIntroSpellingFragmentBase extends Fragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {

  public ViewComponentManager.FragmentContextWrapper contextWrapper;
  /**
   * Taken from a Hilt flag when the wrapper is created. If true, getContext returns the wrapper
   * even when the host context is null.
   */
  public boolean contextReady;

  @Override
  public final Context getContext() {
    // Returns null like a plain detached fragment when there is no host context and the flag is
    // off.
    if (super.getContext() == null && !contextReady) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  public final void ensureContextWrapper() {
    // Created at most once and then reused, which is why onAttach(Activity) verifies that the
    // activity has not changed.
    if (contextWrapper == null) {
      contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextReady = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * volatile lets the first, unlocked null check in generatedComponent safely see a manager built
   * by another thread under componentLock.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Gets the component managed by this Fragment.
   */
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


  public boolean injected = false;

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    // Inject only on the first attach.
    if (!injected) {
      injected = true;
      // The component from generatedComponent() must implement OnStateChangedCallback, and this must be a
      // PatternIntroSpellingFragment, or the first attach fails with ClassCastException.
      OnStateChangedCallback onStateChangedCallback = (OnStateChangedCallback) generatedComponent();
      PatternIntroSpellingFragment fragment = (PatternIntroSpellingFragment) this;
      onStateChangedCallback.onStateChanged();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflaterInternal = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views get a Hilt wrapper around this inflater's context, so they can reach the
    // fragment's component.
    return layoutInflaterInternal
        .cloneInContext(
            (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(layoutInflaterInternal, this));
  }


  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper contextWrapper = this.contextWrapper;

    // Throws with the given message if the fragment is attached to an activity other than the one
    // its cached wrapper belongs to.
    dagger.hilt.internal.Preconditions.checkState(
        contextWrapper == null
            || FragmentComponentManager.findActivity(contextWrapper)
            == activity, "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");

    ensureContextWrapper();
    // Same one-time setup as onAttach(Context); the injected flag keeps it from running twice when
    // both overloads run during one attach.
    if (!injected) {
      injected = true;
      OnStateChangedCallback onStateChangedCallback = (OnStateChangedCallback) generatedComponent();
      PatternIntroSpellingFragment fragment = (PatternIntroSpellingFragment) this;
      onStateChangedCallback.onStateChanged();
    }

  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Lets Hilt create view models for this fragment, falling back to the default factory for
    // others.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

}
