/*
 * Hilt injection base for SpeedMatchFragment. It creates a FragmentComponentManager on first use,
 * runs the generated injector once when attached, and replaces the host context and layout
 * inflater with Hilt wrappers tied to this fragment. Attach prepares the context wrapper before
 * injecting. getContext later returns that wrapper, and the default ViewModel factory goes through
 * Hilt's fragment factory.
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

import com.jalnelia.mangolingo.fragments.problem.layout.SpeedMatchFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class SpeedMatchFragmentBase extends Fragment implements GeneratedComponentManager<Object> {
    public ContextWrapper contextWrapper;
    /**
     * Set ahead of the injector call. Because Fragment.onAttach(Context) calls onAttach(Activity)
     * when there is a host activity, both overloads check this flag to inject only once.
     */
    public boolean injected = false;
    public final Object componentLock = new Object();
    /**
     * volatile, which double-checked locking needs so that other threads see the manager only once
     * it is fully built.
     */
    public volatile FragmentComponentManager componentManager;
    public boolean hasBaseContext;

    public SpeedMatchFragmentBase() {}

    public SpeedMatchFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Both values are fixed by the first call. Later calls return early, even if the base
            // context is different.
            hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null when detached, unless Hilt's get-context-fix flag keeps the wrapper
        // available.
        if (super.getContext() == null && !hasBaseContext) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public final Object generatedComponent() {
        // The lock is taken only until the manager exists, and the inner check stops a second
        // manager from being built in a race.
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
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!injected) {
            injected = true;
            SpeedMatchFragment_GeneratedInjector injector = (SpeedMatchFragment_GeneratedInjector) generatedComponent();
            SpeedMatchFragment fragment = (SpeedMatchFragment) this;
            injector.injectSpeedMatchFragment();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // Throws IllegalStateException when a wrapper already exists for a different activity,
        // that is, when this instance is reused with a new host.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! " + "Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!injected) {
            injected = true;
            SpeedMatchFragment_GeneratedInjector injector = (SpeedMatchFragment_GeneratedInjector) generatedComponent();
            SpeedMatchFragment fragment = (SpeedMatchFragment) this;
            injector.injectSpeedMatchFragment();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone uses a Hilt wrapper as its context, so inflated views look up this fragment's
        // component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
