/*
 * Attaches a bar graph fragment to a lazily built dependency component and wraps its context. On
 * attach it calls super, builds the context wrapper once from the host context, then fetches the
 * component and calls onBarGraphReady, guarded by injected. getContext and the layout inflater
 * both return contexts wrapped around this fragment, and view model creation goes through Hilt's
 * default factories.
 */
package app.level;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.jalnelia.mangolingo.fragments.profile.level.LevelBarGraphFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class BaseLevelBarGraphFragment extends Fragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    // Context wrapper handed out by getContext(); created on first use.
    public android.content.ContextWrapper componentContext;
    // When set, getContext() returns the wrapper even without a host context.
    public boolean contextReady;

    /**
     * Double-checked locking: the volatile read skips the lock once a manager exists, and the lock
     * stops two threads from each creating one.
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

    /**
     * The body runs only while componentContext is null, so the wrapper stays bound to the first
     * host context it saw and contextReady is set only at that moment.
     */
    public final void ensureComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextReady = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();

    /**
     * super.onAttach runs first so super.getContext() is non-null when the wrapper is built. The
     * casts need the component to implement LevelBarGraphEntryPoint and this to be a
     * LevelBarGraphFragment, or a ClassCastException is thrown.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();

        if (!injected) {
            injected = true;
            LevelBarGraphEntryPoint entryPoint = (LevelBarGraphEntryPoint) generatedComponent();
            LevelBarGraphFragment fragment = (LevelBarGraphFragment) this;
            entryPoint.onBarGraphReady();
        }
    }

    // Fails when the fragment is attached again to a different activity.
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper wrapperContext = componentContext;
        // A null wrapper means a first attach and passes; otherwise the activity found behind the
        // stored wrapper must be the very instance now passed in.
        dagger.hilt.internal.Preconditions.checkState(
                wrapperContext == null
                        || FragmentComponentManager.findActivity(wrapperContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureComponentContext();

        if (!injected) {
            injected = true;
            LevelBarGraphEntryPoint entryPoint = (LevelBarGraphEntryPoint) generatedComponent();
            LevelBarGraphFragment fragment = (LevelBarGraphFragment) this;
            entryPoint.onBarGraphReady();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // Returns null while there is no host context unless the flag is set; contextReady only
        // turns true after the wrapper is built, so that path returns the stored wrapper instead
        // of building one from null.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call wraps a new context around the platform inflater, unlike getContext, which
        // reuses one wrapper.
        return layoutInflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    /**
     * Nothing in this class clears it, so if both attach overloads fire during one attach, the
     * entry point is called once.
     */
    public boolean injected = false;
}
