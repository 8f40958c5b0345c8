/*
 * Hilt base for ReviewPartOverviewFragment that supplies context wrappers, a Hilt view-model
 * factory and a lazily built component, and injects the fragment on its first attach. Both
 * onAttach overloads call super, then build the wrapper, then, if injected is still false, pass
 * this fragment to injectPartOverview on the component cast to ReviewPartOverviewEntryPoint.
 */
package app.lesson.result;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class HiltReviewPartOverviewFragmentBase extends Fragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    public android.content.ContextWrapper contextWrapper;
    /**
     * Copied from isFragmentGetContextFixDisabled with the wrapper. If it is true, getContext()
     * returns the wrapper even with no host.
     */
    public boolean contextReady;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!injected) {
            injected = true;
            ReviewPartOverviewEntryPoint component = (ReviewPartOverviewEntryPoint) generatedComponent();
            // Passes the fragment itself, so a subclass other than ReviewPartOverviewFragment
            // throws ClassCastException here on first attach.
            component.injectPartOverview((ReviewPartOverviewFragment) this);
        }
    }

    @Override
    public final Context getContext() {
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // A new wrapper is made on every call, independent of the single stored contextWrapper.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper wrapper = contextWrapper;
        // Lets a repeat attach through only when it targets the activity that the existing wrapper
        // belongs to.
        dagger.hilt.internal.Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!injected) {
            injected = true;
            ReviewPartOverviewEntryPoint component = (ReviewPartOverviewEntryPoint) generatedComponent();
            component.injectPartOverview((ReviewPartOverviewFragment) this);
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        // Only the first call builds the manager. The field is volatile and rechecked under the
        // lock, so racing threads share one manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            // Must follow super.onAttach, since both fields come from super.getContext(). Later
            // calls change nothing, because the wrapper is never replaced.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextReady = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}
