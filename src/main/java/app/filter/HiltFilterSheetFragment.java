/*
 * Base bottom sheet that connects the filter sheet to Hilt. On attach it wraps the host Context
 * once and then injects once, through a component that generatedComponent() builds lazily under a
 * lock. getContext() and the layout inflater both hand out wrapped contexts rather than the raw
 * host Context. The contextWrapper and injected fields make repeated attach calls do no extra
 * work. The Activity overload of onAttach rejects a second attach to a different Activity.
 */
package app.filter;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;
import android.content.ContextWrapper;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;


import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * SubThemeFilterListFragment에 Hilt 컴포넌트를 연결하는 기반 바텀 시트입니다.
 */
public abstract class HiltFilterSheetFragment extends BottomSheetDialogFragment implements GeneratedComponentManager<Object> {

    /**
     * Volatile because generatedComponent() checks it for null without holding componentLock.
     */
    public volatile FragmentComponentManager componentManager;

    /**
     * Guards only the first creation of componentManager; once the field is set, later calls skip
     * the lock.
     */
    public final Object componentLock = new Object();

    /**
     * Built on first need and kept for the fragment's life; the Activity check in onAttach
     * compares against the Activity found inside it.
     */
    public ContextWrapper contextWrapper;

    /**
     * True when Hilt's FragmentGetContextFix flag is disabled. In that case getContext() returns
     * the wrapper even while the host Context is null.
     */
    public boolean contextInjected;

    /**
     * Set before the component is requested, so a second onAttach call from either overload never
     * injects twice.
     */
    public boolean injected = false;

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            // nullable Context
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Read at the same moment the wrapper is built, so the flag is fixed by the first
            // Context seen and never re-read.
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // attach 전이고 contextInjected가 false이면 null을 반환
        if (super.getContext() == null && !contextInjected) {
            return null;
        } else {
            ensureContextWrapper();
            // Every later call returns this same wrapper instance, not the raw host Context.
            return contextWrapper;
        }
    }

    private void inject() {
        if (!injected) {
            injected = true;
            // generatedComponent() builds the component lazily. The cast holds only if that component implements
            // FilterSheetInjector.
            FilterSheetInjector fragmentInjector = ((FilterSheetInjector)this.generatedComponent());
            SubThemeFilterListFragment fragment = ((SubThemeFilterListFragment)this);
            fragmentInjector.injectFilterSheet();
        }
    }

    // 이중 검사 잠금으로 componentManager를 한 번만 생성함
    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        // After the first call this path takes no lock at all, which is why componentManager is
        // volatile.
        return componentManager.generatedComponent();
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // ensureContextWrapper runs before inject(), so the wrapper already exists when the
        // component is first requested.
        ensureContextWrapper();
        inject();
    }

    @Override
    @CallSuper
    public final void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);

        // 다른 Activity로 다시 attach되면 예외를 던짐
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // 래퍼 Context로 inflater를 복제함
        return layoutInflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @NonNull
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // ViewModels created through the default factory go through Hilt's fragment factory, which
        // is handed the superclass factory.
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }
}
