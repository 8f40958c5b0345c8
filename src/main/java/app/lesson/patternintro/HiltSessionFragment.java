/*
 * Base fragment that wires Hilt into PatternIntroUnscrambleFragment: it wraps the fragment's
 * context, lazily builds one FragmentComponentManager, and on first attach passes the fragment
 * itself to the component's onDataReceived. contextWrapper, hasParentContext, generatedComponent
 * and injected are shared by the context, inflater and attach paths. getContext returns null until
 * a base context exists, unless a wrapper was already built while the flag was set.
 */
package app.lesson.patternintro;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

/**
 * Hilt 의존성 주입을 처리하는 기본 Fragment 입니다.
 *
 */
public abstract class HiltSessionFragment extends Fragment implements GeneratedComponentManager<Object> {

  // Fragment 용 Context 래퍼
  public ViewComponentManager.FragmentContextWrapper contextWrapper;
  // super.getContext() 가 없어도 Context 래퍼를 돌려줄지 여부
  public boolean hasParentContext;

  // 새로운 컴포넌트 구성 요소 잠금
  public final Object componentLock = new Object();
  // 의존성 주입이 이미 수행되었는지 여부
  public boolean injected = false;
  // 새로운 컴포넌트 구성 요소
  public volatile FragmentComponentManager generatedComponent;

  // ContextWrapper 를 만듭니다.
  public final void ensureContextWrapper() {
    // Runs only while no wrapper exists, so the wrapper and hasParentContext both reflect the base
    // context at the first call.
    if (contextWrapper == null) {
      contextWrapper =
          (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasParentContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  // Fragment 의 새 Context 를 가져옵니다.
  @Override
  public final Context getContext() {
    // Returns null when detached and the flag is false; otherwise the stored wrapper is returned
    // and never rebuilt.
    if (super.getContext() == null && !hasParentContext) {
      return null;
    }

    ensureContextWrapper();
    return contextWrapper;
  }

  // Fragment 의 새 컴포넌트 구성 요소를 만들거나 가져옵니다.
  @Override
  public final Object generatedComponent() {
    // Fragment 의 새 컴포넌트 구성 요소를 만듭니다.
    if (generatedComponent == null) {
      // The lock is taken only while the field is still null, and the inner re-check keeps
      // creation to a single manager under concurrent calls.
      synchronized (componentLock) {
        if (generatedComponent == null) {
          generatedComponent = new FragmentComponentManager(this);
        }
      }
    }

    return generatedComponent.generatedComponent();
  }

  // 새 Context + 컴포넌트
  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    // Guards against running twice, since the context overload's super call can reach
    // onAttach(Activity), which has the same block.
    if (!injected) {
      injected = true;

      OnDataReceivedCallback component = (OnDataReceivedCallback) generatedComponent();
      PatternIntroUnscrambleFragment fragment = (PatternIntroUnscrambleFragment) this;
      // Unlike the plain callback variants, this hands the fragment instance itself to the
      // component.
      component.onDataReceived(fragment);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views get the wrapped context, so they resolve against this fragment's component
    // rather than the bare activity.
    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // The received activity should be the same every time.
    ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
    // Throws with the message below if the activity behind an existing wrapper differs; a
    // re-attach to the same activity passes.
    dagger.hilt.internal.Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    if (!injected) {
      injected = true;

      OnDataReceivedCallback component = (OnDataReceivedCallback) generatedComponent();
      PatternIntroUnscrambleFragment fragment = (PatternIntroUnscrambleFragment) this;
      component.onDataReceived(fragment);
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory wraps the default one.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(
        this,
        super.getDefaultViewModelProviderFactory());
  }
}
