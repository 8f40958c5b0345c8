/*
 * Ties the fragment's lifecycle to a Hilt fragment component. Attaching builds the wrapped context
 * and then triggers injectMainTopics on the component, which is created lazily on first request.
 * getContext, the inflater and the ViewModel factory all route through Hilt, so later lookups
 * resolve against that component.
 */
package app.hilt.fragments2;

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

import dagger.hilt.android.internal.managers.FragmentComponentManager;

// Hilt base class for MainTopicsFragment.
public abstract class BaseMainTopicsFragment extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Volatile so the unlocked null check in generatedComponent() never sees a half-built manager published by
     * another thread.
     */
    public volatile FragmentComponentManager componentManager;

    public ContextWrapper componentContext;

    public boolean contextReady;

    // Indicates whether component injection into this Fragment has occurred.
    public boolean injected = false;

    /**
     * Guards only the creation of componentManager; reads after that take no lock.
     */
    public final Object componentLock = new Object();

    // Creates the Component lazily.
    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        // The manager supplies the actual component object, and callers cast it to the injector
        // interface.
        return componentManager.generatedComponent();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Context getContext() {
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        ensureContext();
        return componentContext;
    }

    public final void ensureContext() {
        if (componentContext == null) {
            // Runs once per instance: later calls see a non-null wrapper and change nothing, so
            // the flag keeps the value read at first attach.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Makes sure the wrapper exists even when the Activity overload did not run, as happens
        // when the host is not an activity.
        ensureContext();
        // Prevents a second injection when the nested onAttach(Activity) call from the superclass
        // has already injected.
        if (!injected) {
            injected = true;
            ((MainTopicsComponent) generatedComponent()).injectMainTopics();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // With no wrapper yet the check passes; with one, the new activity must be the same object
        // the wrapper was built on, else IllegalStateException is thrown.
        Preconditions.checkState(
                componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        ensureContext();
        if (!injected) {
            injected = true;
            ((MainTopicsComponent) generatedComponent()).injectMainTopics();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
