package app.lesson.patternintro;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.jalnelia.mangolingo.fragments.lesson.lesson_start.PatternTooltipBarFragment;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * PatternTooltipBarFragment 에 의존성을 주입 하는 기본 Fragment 입니다.
 */
public abstract class HiltTooltipFragment extends Fragment implements GeneratedComponentManager<Object> {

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
        if (contextWrapper == null) {
            // Created on first need only. A different base context later does not replace it.
            contextWrapper =
                    new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
            // Read from the same base context as the wrapper above. getContext() uses it to keep
            // returning the wrapper after detach.
            hasParentContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    // Fragment 의 새 Context 를 가져옵니다.
    @Override
    public final Context getContext() {
        // Returns null like a detached Fragment when there is no base context and the flag is
        // false.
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
            // Locking only while the field is null. The inner check stops a second manager when
            // two threads race here.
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
        if (!injected) {
            // Set before calling out, so onDismissed runs only for the first attach of this
            // instance.
            injected = true;
            // 컴포넌트 구성 요소 가져오기
            OnDismissedCallback component = (OnDismissedCallback) generatedComponent();

            // fragment 컴포넌트에 의존성 주입
            PatternTooltipBarFragment fragment = (PatternTooltipBarFragment) this;
            // The cast above throws ClassCastException unless this is a PatternTooltipBarFragment.
            // The component must implement OnDismissedCallback.
            component.onDismissed();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a new wrapper around the inflater, so they resolve to this fragment.
        return inflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // 받은 Activity 는 매번 동일해야 합니다.
        ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
        // Only a repeat attach has a wrapper. Its activity must be this same one, or checkState
        // fails.
        checks.Preconditions2.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            // 컴포넌트 구성 요소 가져오기
            OnDismissedCallback component = (OnDismissedCallback) generatedComponent();

            // fragment 컴포넌트에 의존성 주입
            PatternTooltipBarFragment fragment = (PatternTooltipBarFragment) this;
            component.onDismissed();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
                this,
                super.getDefaultViewModelProviderFactory());
    }
}
