/*
 * Base fragment for TextPlayerFragment that supplies a Hilt-wrapped context and a lazily built
 * component, and tells the component once that setup is ready. Attach is the entry point: either
 * onAttach overload first ensures the wrapper, then, if injection has not run yet, marks it done,
 * casts the component to SentenceListenAndSpeakComponent and calls onSetupReady. Because the flag
 * is set before the call, a failing cast or callback still leaves injected true, so a later attach
 * will not retry. Inflated layouts and view models use the same wrapped context and Hilt factory.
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
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Hilt 의존성 주입을 처리하는 기본 Fragment 입니다.
 *
 */
public abstract class HiltSetupFragment extends Fragment implements GeneratedComponentManager<Object> {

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
        // Nothing here replaces an existing wrapper, so a second attach keeps the first one and
        // its hasParentContext value.
        if (contextWrapper == null) {
            contextWrapper =
                    (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasParentContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    // Fragment 의 새 Context 를 가져옵니다.
    @Override
    public final Context getContext() {
        // A null base context only yields a wrapper when hasParentContext was true at creation,
        // and since that flag is set together with the wrapper, ensureContextWrapper does nothing
        // on that path.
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
            // Double-checked locking: the volatile read avoids the lock after creation, and the
            // inner test keeps two racing threads from building two managers.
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
        // The flag is set before the casts, so an exception from them still counts as done.
        if (!injected) {
            injected = true;
            // 컴포넌트 구성 요소 가져오기
            SentenceListenAndSpeakComponent component = (SentenceListenAndSpeakComponent) generatedComponent();
            // fragment 컴포넌트에 의존성 주입
            TextPlayerFragment fragment = (TextPlayerFragment) this;
            // Both the component cast and the TextPlayerFragment cast above must succeed before
            // onSetupReady runs.
            component.onSetupReady();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // A fresh wrapper is built around the inflater for each call, not reused from
        // contextWrapper.
        return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
        // An existing wrapper must belong to this same activity, or this throws with the message
        // below.
        dagger.hilt.internal.Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            // 컴포넌트 구성 요소 가져오기
            SentenceListenAndSpeakComponent component = (SentenceListenAndSpeakComponent) generatedComponent();
            // fragment 컴포넌트에 의존성 주입
            TextPlayerFragment fragment = (TextPlayerFragment) this;
            component.onSetupReady();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The default factory is wrapped by Hilt's fragment factory.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(
                this,
                super.getDefaultViewModelProviderFactory());
    }
}
