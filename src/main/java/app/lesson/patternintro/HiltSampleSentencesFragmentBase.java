/*
 * Base fragment that connects a fragment to Hilt through a lazily created component manager, a
 * context wrapper and a view-model factory, and makes a one-time setup call on first attach.
 * getContext and onGetLayoutInflater both return Hilt wrappers, created by ensureContextWrapper,
 * so the fragment's component can be reached through them. generatedComponent builds the
 * FragmentComponentManager once under componentLock. Both onAttach overloads use it to call
 * onLifecycle, guarded by the injected flag so it runs once.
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
public abstract class HiltSampleSentencesFragmentBase extends Fragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {

  public ViewComponentManager.FragmentContextWrapper contextWrapper;
  /**
   * Read from a Hilt flag when the wrapper is built; when true, getContext returns the wrapper
   * even without a host context.
   */
  public boolean contextReady;

  @Override
  public final Context getContext() {
    // No host context and the flag off means null, as for a detached fragment.
    if (super.getContext() == null && !contextReady) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  public final void ensureContextWrapper() {
    // The wrapper is made only once, and onAttach(Activity) checks that a later attach uses the
    // same activity.
    if (contextWrapper == null) {
      contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextReady = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * volatile, so the unlocked null check in generatedComponent sees a manager fully built under
   * componentLock.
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
      // The component from generatedComponent() must implement LifecycleCallback, and this must be a
      // SampleSentencesFragment, or the first attach throws ClassCastException.
      LifecycleCallback lifecycleCallback = (LifecycleCallback) generatedComponent();
      SampleSentencesFragment fragment = (SampleSentencesFragment) this;
      lifecycleCallback.onLifecycle();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflaterInternal = super.onGetLayoutInflater(savedInstanceState);
    // Cloning the inflater onto a Hilt wrapper lets inflated views reach this fragment's
    // component.
    return layoutInflaterInternal
        .cloneInContext(
            (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(layoutInflaterInternal, this));
  }


  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper contextWrapper = this.contextWrapper;

    // Throws with the given message when the fragment is re-attached to a different activity than
    // the one its wrapper was built for.
    dagger.hilt.internal.Preconditions.checkState(
        contextWrapper == null
            || FragmentComponentManager.findActivity(contextWrapper)
            == activity, "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");

    ensureContextWrapper();
    // The injected flag is shared with onAttach(Context), so onLifecycle runs once even when both
    // overloads execute for one attach.
    if (!injected) {
      injected = true;
      LifecycleCallback lifecycleCallback = (LifecycleCallback) generatedComponent();
      SampleSentencesFragment fragment = (SampleSentencesFragment) this;
      lifecycleCallback.onLifecycle();

    }

  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Lets Hilt supply view models for this fragment, with the default factory as the fallback.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

}
