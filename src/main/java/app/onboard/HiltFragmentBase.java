package app.onboard;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

/**
 * Hilt base of {@link OnBoardingPageFragment}: wraps the host context and injects on the
 * first attach.
 */
public abstract class HiltFragmentBase extends Fragment
        implements GeneratedComponentManager<Object> {

    // Holds a reference to the component manager for this Fragment.
    public volatile FragmentComponentManager componentManager;

    // Declare a object for synchronization.
    public final Object componentLock = new Object();

    // A boolean flag indicating if the Fragment is injected.
    public boolean injected = false;

    // Wrapper around the host context, or null until it is first needed.
    public ViewComponentManager.FragmentContextWrapper componentWrapper;

    // whether the current fragment is in a Hilt context.
    public boolean contextAvailable;

    /**
     * Runs at most once per instance. The first host context is captured, and later attaches reuse
     * this wrapper.
     */
    public final void ensureContextWrapper() {
        if (componentWrapper == null) {
            componentWrapper =
                    (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Decided together with the wrapper and never rechecked. It controls whether
            // getContext still answers after the host context is gone.
            contextAvailable = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Returns the wrapped context of this Fragment, or null when there is no host context and
     * contextAvailable is off.
     */
    @Override
    public final Context getContext() {
        // Once detached, the fragment returns null unless the captured context was a Hilt context.
        // In that case it returns the stale wrapper.
        if (super.getContext() == null && !contextAvailable) {
            return (Context) null;
        } else {
            ensureContextWrapper();
            return componentWrapper;
        }
    }

    @Override
    public final Object generatedComponent() {
        // Reading the volatile field into a local once means the fast path costs a single volatile
        // read.
        FragmentComponentManager result = componentManager;
        if (result == null) {
            synchronized (componentLock) {
                // Re-read under the lock so two threads racing past the first check still create
                // only one manager.
                result = componentManager;
                if (result == null) {
                    componentManager = result = new FragmentComponentManager(this);
                }
            }
        }
        return result.generatedComponent();
    }

    /**
     * Initializes the Fragment. {@inheritDoc}
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        // Both attach callbacks arrive for one attach. The flag makes the callback fire only the
        // first time, even after a detach and reattach. It is set first, so an exception in the
        // callback is not retried.
        if (!injected) {
            injected = true;
            FirstRoundCallbacks callbacks = (FirstRoundCallbacks) (generatedComponent());
            // Fails fast if this base is not the page fragment.
            OnBoardingPageFragment fragment = (OnBoardingPageFragment) this;
            callbacks.onFirstRoundReady();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned rather than changed, so only this fragment's views see the
        // wrapped context.
        return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    /**
     * Activity attach callback; checks the host and initializes the Fragment. {@inheritDoc}
     */
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // The wrapper holds the first activity. Attaching this instance to another activity fails
        // here.
        dagger.hilt.internal.Preconditions.checkState(componentWrapper == null || FragmentComponentManager.findActivity(componentWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            FirstRoundCallbacks callbacks =
                    (FirstRoundCallbacks) (generatedComponent());
            // Fails fast if this base is not the page fragment.
            OnBoardingPageFragment fragment = (OnBoardingPageFragment) this;
            callbacks.onFirstRoundReady();
        }
    }

    /**
     * Returns the default view model factory using the Hilt API.
     *
     * @see Fragment#getDefaultViewModelProviderFactory()
     */
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Only view models known to Hilt are built through Hilt. The default factory handles the
        // rest.
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }
}
