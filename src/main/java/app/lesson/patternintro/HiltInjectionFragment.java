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
 * 의존성 주입 준비 완료 시 Fragments 에서 의존성을 주입하는 기본 Fragment 입니다.
 *
 */
public abstract class HiltInjectionFragment extends Fragment implements GeneratedComponentManager<Object> {

  // Fragment 용 Context 래퍼
  public ViewComponentManager.FragmentContextWrapper contextWrapper;
  // super.getContext() 가 없어도 Context 래퍼를 돌려줄지 여부
  public boolean hasParentContext;
  // 새로운 컴포넌트 구성 요소
  public volatile FragmentComponentManager generatedComponent;
  // 새로운 컴포넌트 구성 요소 잠금
  public final Object componentLock = new Object();
  // 의존성 주입이 이미 수행되었는지 여부
  public boolean injected = false;

  // ContextWrapper 를 만듭니다.
  public final void ensureContextWrapper() {
    // The wrapper is made once. Later calls keep it, so its base is the context seen on the first
    // call.
    if (contextWrapper == null) {
      contextWrapper =
          (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // This flag is read from the same super.getContext() the wrapper was built on. Only it lets
      // getContext() return the wrapper after the base context is gone.
      hasParentContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  // Fragment 의 새 Context 를 가져옵니다.
  @Override
  public final Context getContext() {
    // With no base context and the flag false, this returns null as a detached Fragment would. No
    // wrapper is built around a null context.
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
      // The volatile field lets later calls skip the lock. The second check inside stops two
      // threads from each creating a manager.
      synchronized (componentLock) {
        if (generatedComponent == null) {
          generatedComponent = new FragmentComponentManager(this);
        }
      }
    }

    return generatedComponent.generatedComponent();
  }

  // 새로운 Context 준비 및 Fragment 의존성 주입 준비 완료
  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    // 새 Context 준비
    ensureContextWrapper();
    // 의존성 주입 준비 완료 시 Fragments 에서 의존성을 주입합니다.
    if (!injected) {
      // Set before the callback, so a repeated onAttach, or one called from inside onEvent, does
      // not run it again.
      injected = true;
      // 컴포넌트 구성 요소 가져오기
      OnEventCallback component = (OnEventCallback) generatedComponent();
      // fragment 컴포넌트에 의존성 주입
      PatternIntroStartFragment fragment = (PatternIntroStartFragment) this;
      // The cast above throws ClassCastException unless this is a PatternIntroStartFragment. The
      // component must also implement OnEventCallback.
      component.onEvent();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned around its own wrapper, so inflated views see this fragment's
    // wrapper.
    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }

  // 새로운 Context 준비 및 Fragment 의존성 주입 준비 완료
  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // 컨텍스트가 한 번만 설정되어 있는지 확인합니다.
    ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
    // A wrapper exists only after an earlier attach. If one exists, the new activity must be the
    // one it resolves to, or checkState fails.
    dagger.hilt.internal.Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    // 새 Context 준비
    ensureContextWrapper();
    // 의존성 주입 준비 완료 시 Fragments 에서 의존성을 주입합니다.
    if (!injected) {
      injected = true;
      // 컴포넌트 구성 요소 가져오기
      OnEventCallback component = (OnEventCallback) generatedComponent();
      // fragment 컴포넌트에 의존성 주입
      PatternIntroStartFragment fragment = (PatternIntroStartFragment) this;
      component.onEvent();
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(
        this,
        super.getDefaultViewModelProviderFactory());
  }
}
