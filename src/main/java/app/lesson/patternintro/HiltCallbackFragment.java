/*
 * Base fragment that gives its subclass a Hilt-wrapped context and component, and signals once
 * that injection can proceed. The first onAttach builds the context wrapper, lazily creates the
 * FragmentComponentManager, casts the component to InjectionReadyListener and calls
 * onInjectionReady. The injected flag keeps that to a single call across both onAttach overloads.
 * getContext and onGetLayoutInflater hand out wrapped contexts, and view models come from Hilt's
 * fragment factory layered over the default one.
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
 * 의존성 주입 완료 시 Fragments 에서 의존성을 주입하는 기본 Fragment 입니다.
 *
 */
public abstract class HiltCallbackFragment extends Fragment implements GeneratedComponentManager<Object> {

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
    // Built at most once: later calls keep the first wrapper, and hasParentContext is fixed from
    // the base context at that same moment.
    if (contextWrapper == null) {
      contextWrapper =
          (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasParentContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  // Fragment 의 새 Context 를 가져옵니다.
  @Override
  public final Context getContext() {
    // hasParentContext is only set together with the wrapper, so a detached fragment gets null
    // when the flag is false and the existing wrapper when it is true.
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
      // The volatile field lets later callers skip the lock, and the second check inside stops two
      // threads from each creating a manager.
      synchronized (componentLock) {
        if (generatedComponent == null) {
          generatedComponent = new FragmentComponentManager(this);
        }
      }
    }

    return generatedComponent.generatedComponent();
  }

  // 새 context + 컴포넌트
  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    // super.onAttach(context) can itself call onAttach(Activity), so this flag keeps
    // onInjectionReady to one call per instance.
    if (!injected) {
      injected = true;
      InjectionReadyListener component = (InjectionReadyListener) generatedComponent();
      // Throws ClassCastException unless this is a PatternIntroTextPlayerFragment, just as the
      // cast above requires the component to be an InjectionReadyListener.
      PatternIntroTextPlayerFragment fragment = (PatternIntroTextPlayerFragment) this;
      component.onInjectionReady();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
    // Fails with the message below if a wrapper already exists for a different activity. The first
    // attach, before any wrapper exists, always passes.
    dagger.hilt.internal.Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      InjectionReadyListener component = (InjectionReadyListener) generatedComponent();
      PatternIntroTextPlayerFragment fragment = (PatternIntroTextPlayerFragment) this;
      component.onInjectionReady();
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(
        this,
        super.getDefaultViewModelProviderFactory());
  }
}
