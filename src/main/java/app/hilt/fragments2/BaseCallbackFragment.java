/*
 * Attaches a Hilt fragment component to a plain Fragment and hands it TrainingGameListFragment
 * once, on first attach. onAttach builds a wrapped context, then calls registerCallback on the
 * lazily created component. getContext and the layout inflater expose context wrappers from
 * FragmentComponentManager, and the default ViewModel factory goes through Hilt. The fragment has
 * to be attached before the component or its context is used.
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

// Hilt base class for TrainingGameListFragment.
public abstract class BaseCallbackFragment extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Volatile so the unlocked first check in generatedComponent() sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;

    /**
     * Wrapper around the host context, built once by ensureContext and returned by getContext from
     * then on.
     */
    public ContextWrapper componentContext;

    /**
     * Set from the Hilt flag when the wrapper is built; when true, getContext keeps returning the
     * wrapper even after the base context is gone.
     */
    public boolean contextReady;

    // Indicates whether component injection into this Fragment has occurred.
    public boolean injected = false;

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
        return componentManager.generatedComponent();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Context getContext() {
        // Before attach or after detach the base context is null, and only this flag can keep the
        // wrapper visible then. contextReady becomes true only inside ensureContext, so this path
        // never builds a wrapper from a null base.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        ensureContext();
        return componentContext;
    }

    public final void ensureContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        // AndroidX Fragment.onAttach(Context) also calls onAttach(Activity) when an activity hosts
        // the fragment, so this flag holds registerCallback to a single call across both
        // overloads.
        if (!injected) {
            injected = true;
            ((CallbackComponent) generatedComponent()).registerCallback((TrainingGameListFragment) this);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        Preconditions.checkState(
                componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        ensureContext();
        if (!injected) {
            injected = true;
            ((CallbackComponent) generatedComponent()).registerCallback((TrainingGameListFragment) this);
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
