/*
 * Gives a dialog fragment the same Hilt wiring: a component manager built lazily, a context
 * wrapper bound to it, and a one-time call on attach. After super.onAttach, the host context is
 * wrapped, and the generated component, cast to FragmentCallbacks, gets onFragmentAttached once.
 * The context, inflater and default ViewModel factory it returns are all Hilt-aware.
 */
package app.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltSupportFragmentBase extends androidx.fragment.app.DialogFragment implements GeneratedComponentManager<Object> {
    public ContextWrapper contextWrapper;
    /**
     * While this flag from Hilt is true, getContext returns the cached wrapper even after the host
     * context goes null; while it is false, getContext returns null then.
     */
    public boolean contextReady;
    public volatile FragmentComponentManager componentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    public final void ensureContext() {
        // Only the first call wraps; super.getContext() is read here, so calling before attach
        // would wrap null.
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextReady = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        if (super.getContext() == null && !this.contextReady) {
            return null;
        } else {
            this.ensureContext();
            return this.contextWrapper;
        }
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            // The second null check inside the lock stops two threads from each creating a
            // manager.
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }

        return this.componentManager.generatedComponent();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.ensureContext();
        // Set before the callback so that a second onAttach overload in the same attach does not
        // run it again.
        if (!this.injected) {
            this.injected = true;
            FragmentCallbacks callbacks = (FragmentCallbacks) this.generatedComponent();
            TrainingGameResultFragment fragment = (TrainingGameResultFragment) this;
            callbacks.onFragmentAttached();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater carries the fragment's component context into inflated views.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper;
        // Passes when nothing is wrapped yet or when the wrapper's activity is this one; otherwise
        // fails with the message.
        dagger.hilt.internal.Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureContext();
        if (!this.injected) {
            this.injected = true;
            FragmentCallbacks callbacks = (FragmentCallbacks) this.generatedComponent();
            TrainingGameResultFragment fragment = (TrainingGameResultFragment) this;
            callbacks.onFragmentAttached();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory factory = super.getDefaultViewModelProviderFactory();
        return DefaultViewModelFactories.getFragmentFactory(this, factory);
    }
}
