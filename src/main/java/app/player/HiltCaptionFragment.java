/*
 * Base fragment that connects the caption fragment to Hilt. Both onAttach overloads create a
 * wrapped Context once, then inject once through a component that generatedComponent() builds
 * lazily behind double-checked locking. getContext() and onGetLayoutInflater hand out the wrapper,
 * so views inflated here get a wrapped Context. The injected and contextWrapper fields let
 * repeated attach calls through either overload pass through without redoing work.
 */
package app.player;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import com.jalnelia.mangolingo.fragments.player.PlayerCaptionFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

/**
 * PlayerCaptionFragment에 Hilt 컴포넌트를 연결하는 기반 프래그먼트입니다.
 */
public abstract class HiltCaptionFragment extends Fragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    /**
     * ensureContextWrapper casts the result of createContextWrapper to this type; any other return
     * type would throw ClassCastException there.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;

    /**
     * Volatile so the unlocked first null check in generatedComponent() never sees a half-built manager.
     */
    public volatile FragmentComponentManager componentManager;

    /**
     * Locks only the creation of componentManager; reads after it is set go unlocked.
     */
    public final Object componentLock = new Object();

    /**
     * Captures whether Hilt's FragmentGetContextFix flag is disabled. When true, getContext()
     * skips its null return before attach and hands out the wrapper instead.
     */
    public boolean contextInjected;

    /**
     * Flipped before the component is fetched, so a second attach callback sees true and skips
     * injection.
     */
    public boolean injected = false;

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Evaluated alongside the first wrapper creation and never again, since later calls
            // find contextWrapper already set.
            contextInjected = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // attach 전이고 contextInjected가 false이면 null을 반환
        if (super.getContext() == null && !contextInjected) {
            return null;
        } else {
            ensureContextWrapper();
            // The same wrapper object is returned on each call once it exists.
            return contextWrapper;
        }
    }

    private void inject() {
        if (!injected) {
            injected = true;
            // generatedComponent() builds the component on first use. The cast holds only if that component
            // implements CaptionFragmentInjector.
            CaptionFragmentInjector fragmentInjector = ((CaptionFragmentInjector)this.generatedComponent());
            PlayerCaptionFragment fragment = ((PlayerCaptionFragment)this);
            fragmentInjector.injectCaptionFragment();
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

        // The unlocked first check means most calls reach this line without synchronising, which
        // is why componentManager is volatile.
        return componentManager.generatedComponent();
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The wrapper is created before inject(), so the component is first requested after the
        // wrapper exists.
        ensureContextWrapper();
        inject();
    }

    @Override
    @CallSuper
    public final void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);

        // 다른 Activity로 다시 attach되면 예외를 던짐
        dagger.hilt.internal.Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // On a valid first attach contextWrapper is still null and the check above passes. A
        // re-attach to the same Activity passes too.
        ensureContextWrapper();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // 래퍼 Context로 inflater를 복제함
        return layoutInflater.cloneInContext(
                (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @NonNull
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The default ViewModel factory is routed through Hilt's fragment factory, with the
        // superclass factory passed in.
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }
}
