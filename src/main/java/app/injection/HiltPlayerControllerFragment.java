/*
 * Base class for a fragment that Hilt injects, calling PlayerControllerFragment_GeneratedInjector.
 * Its getContext returns a wrapper around the host context, created the first time it is needed
 * and kept afterwards. generatedComponent builds its FragmentComponentManager lazily with
 * double-checked locking, and the attach callbacks use it to inject the fragment once. Layout
 * inflaters and the default ViewModel factory are both routed through Hilt.
 */
package app.injection;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;
import android.content.ContextWrapper;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.jalnelia.mangolingo.fragments.problem.layout.PlayerControllerFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class HiltPlayerControllerFragment extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * volatile is needed because the null check in generatedComponent happens outside
     * componentLock.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Only true after initContextWrapper has run with the getContext fix disabled; getContext then
     * returns the wrapper even when detached.
     */
    public boolean hasContext;
    public ContextWrapper contextWrapper;
    public final Object componentLock = new Object();
    /**
     * Set before the injector is called, so the second attach callback in the same attach skips
     * injection.
     */
    public boolean injected = false;

    public final void initContextWrapper() {
        // Reaching here with a wrapper already set is a no-op, so the first attached context wins.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Example: before the first attach, super.getContext() is null and hasContext is false, so
        // this returns null without creating the wrapper.
        if (super.getContext() == null && !hasContext) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public final Object generatedComponent() {
        // The unlocked check keeps the common path lock-free, and the second check inside the lock
        // prevents a duplicate manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Wraps the parent's inflater so that views inflated for this fragment see its component
        // through their context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Context context) {
        // Calling super first makes super.getContext() return the new host, which
        // initContextWrapper then wraps.
        super.onAttach(context);
        initContextWrapper();
        if (!injected) {
            injected = true;
            // Relies on the component implementing PlayerControllerFragment_GeneratedInjector, and
            // a mismatch throws ClassCastException.
            PlayerControllerFragment_GeneratedInjector injector = (PlayerControllerFragment_GeneratedInjector) generatedComponent();
            PlayerControllerFragment fragment = (PlayerControllerFragment) this;
            injector.injectPlayerControllerFragment();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper currentWrapper = this.contextWrapper;
        // Stops a fragment from being reattached to a different activity while it still holds the
        // old wrapper.
        Preconditions.checkState(currentWrapper == null || FragmentComponentManager.findActivity(currentWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!injected) {
            injected = true;
            PlayerControllerFragment_GeneratedInjector injector = (PlayerControllerFragment_GeneratedInjector) generatedComponent();
            PlayerControllerFragment fragment = (PlayerControllerFragment) this;
            injector.injectPlayerControllerFragment();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt handles ViewModels it knows and delegates every other request to the superclass
        // factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
