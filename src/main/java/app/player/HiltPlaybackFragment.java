/*
 * Base fragment that connects the playback fragment to Hilt. On attach it builds a wrapped Context
 * once and injects once through a component that generatedComponent() creates lazily with
 * double-checked locking. The wrapper is then what getContext() returns and what the layout
 * inflater is cloned with. The injected and contextWrapper fields keep repeated attach calls from
 * rebuilding or reinjecting.
 */
package app.player;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import com.jalnelia.mangolingo.fragments.player.PlayerPlaybackFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

/**
 * PlayerPlaybackFragment에 Hilt 컴포넌트를 연결하는 기반 프래그먼트입니다.
 */
public abstract class HiltPlaybackFragment extends Fragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    /**
     * Held only while componentManager is first created; later reads skip it.
     */
    public final Object componentLock = new Object();

    /**
     * Stays null until attach, or until getContext() is called with contextInjected already true.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;

    /**
     * Volatile because generatedComponent() reads it once outside componentLock before locking.
     */
    public volatile FragmentComponentManager componentManager;

    /**
     * Holds whether Hilt's FragmentGetContextFix flag is disabled. If so, getContext() returns the
     * wrapper even while the host Context is null.
     */
    public boolean contextInjected;

    /**
     * Set to true before the component is fetched, so no later attach callback injects again.
     */
    public boolean injected = false;

    @Override
    public final Context getContext() {
        // attach 전이고 contextInjected가 false이면 null을 반환
        if (super.getContext() == null && !contextInjected) {
            return null;
        } else {
            ensureContextWrapper();
            return contextWrapper;
        }
    }

    private void inject() {
        if (!injected) {
            // Setting the flag first means a failure inside injection still leaves it true, so
            // injection is not retried.
            injected = true;
            // The first call to generatedComponent() creates the component. This cast requires it to implement
            // PlaybackFragmentInjector.
            PlaybackFragmentInjector fragmentInjector = ((PlaybackFragmentInjector)generatedComponent());
            PlayerPlaybackFragment fragment = ((PlayerPlaybackFragment)this);
            fragmentInjector.injectPlaybackFragment();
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
        // After creation this line runs without taking the lock, relying on the volatile field.
        return componentManager.generatedComponent();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(@Nullable android.os.Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // 래퍼 Context로 inflater를 복제함
        return layoutInflater.cloneInContext(
                (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }

    @Override
    public final void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        // 다른 Activity로 다시 attach되면 예외를 던짐
        dagger.hilt.internal.Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // The wrapper is in place before inject() requests the component.
        ensureContextWrapper();
        inject();
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Read only on the first wrapper creation, so the flag reflects the first Context the
            // fragment saw.
            contextInjected = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @NonNull
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // ViewModels from the default factory pass through Hilt's fragment factory, which receives
        // the superclass factory.
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }
}
