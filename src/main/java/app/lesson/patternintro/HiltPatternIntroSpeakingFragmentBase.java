/*
 * Base fragment that gives Hilt a per-fragment component manager, a wrapped context and a
 * view-model factory, and makes a single setup call on first attach. getContext and
 * onGetLayoutInflater hand out Hilt context wrappers, built lazily by ensureContextWrapper, so
 * code using that context can reach the fragment's component. generatedComponent creates the
 * FragmentComponentManager once under a lock. Both onAttach overloads use it, guarded by the
 * injected flag, to call onViewReady once.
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
public abstract class HiltPatternIntroSpeakingFragmentBase extends Fragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {

  public ViewComponentManager.FragmentContextWrapper contextWrapper;
  /**
   * Set from a Hilt flag when the wrapper is built. When it is true, getContext keeps returning
   * the wrapper even after the host context is gone.
   */
  public boolean contextReady;

  @Override
  public final Context getContext() {
    // With no host context and the flag off, null is returned, as for a detached fragment.
    if (super.getContext() == null && !contextReady) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  public final void ensureContextWrapper() {
    // Built only once, so later attaches reuse the wrapper around the first context;
    // onAttach(Activity) checks that the activity still matches.
    if (contextWrapper == null) {
      contextWrapper = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextReady = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * volatile so that the unsynchronized null check in generatedComponent sees a fully built
   * manager. Creation is double-checked under componentLock.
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
      // generatedComponent() must return a component implementing OnViewReadyCallback, and this must be a
      // PatternIntroSpeakingFragment, or the first attach throws ClassCastException.
      OnViewReadyCallback onViewReadyCallback = (OnViewReadyCallback) generatedComponent();
      PatternIntroSpeakingFragment fragment = (PatternIntroSpeakingFragment) this;
      onViewReadyCallback.onViewReady();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflaterInternal = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned onto a Hilt wrapper of itself so that views inflated for this
    // fragment can reach its component.
    return layoutInflaterInternal
        .cloneInContext(
            (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(layoutInflaterInternal, this));
  }


  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper contextWrapper = this.contextWrapper;

    // Fails with the given message when the fragment is re-attached to a different activity than
    // the one its cached wrapper was built for.
    dagger.hilt.internal.Preconditions.checkState(
        contextWrapper == null
            || FragmentComponentManager.findActivity(contextWrapper)
            == activity, "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");

    ensureContextWrapper();
    // Repeats the one-time setup from onAttach(Context). The shared injected flag keeps it to a
    // single run when both overloads execute for one attach.
    if (!injected) {
      injected = true;
      OnViewReadyCallback onViewReadyCallback = (OnViewReadyCallback) generatedComponent();
      PatternIntroSpeakingFragment fragment = (PatternIntroSpeakingFragment) this;
      onViewReadyCallback.onViewReady();

    }

  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so that Hilt view models can be created for this fragment, with
    // the default factory as the fallback.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

}
