/*
 * Supplies Hilt plumbing to a fragment: a lazily built FragmentComponentManager, a context wrapper
 * handed out by getContext() and the inflater, and a one-time injection run from onAttach. Both
 * onAttach overloads build the wrapper, then call inject(), which casts the component to
 * RetryListener and calls onRetry(); the injected flag limits that to one run per instance.
 */
package app.subscribe.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class BaseSubscribeFragment extends Fragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * Holds the FragmentGetContextFix flag read when the wrapper is built; while false,
     * getContext() returns null once the host context is gone.
     */
    public boolean contextReady;
    /**
     * Volatile so the unlocked read in generatedComponent() never sees a partly constructed manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public final void injectContext() {
        if (contextWrapper == null) {
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextReady = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    // Injects this fragment through its component, only once.
    public void inject() {
        if (!injected) {
            injected = true;
            RetryListener retryListener = (RetryListener) generatedComponent();
            SubscribeDetailFragment subscribeFragment =
                    ((SubscribeDetailFragment) (this));
            retryListener.onRetry();
        }
    }

    @Override
    public Context getContext() {
        // Before the first attach, super.getContext() is null and contextReady is still false, so
        // null is returned instead of a wrapper around null.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        injectContext();
        return contextWrapper;
    }

    // Creates the component manager lazily with double-checked locking.
    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // Checked again under the lock because two threads can both pass the outer check.
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        injectContext();
        // The flag makes the second inject() a no-op, since Fragment.onAttach(Context) also calls
        // onAttach(Activity) when hosted by an activity.
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Builds a fresh wrapper around the inflater on each call; contextWrapper is not reused
        // here.
        return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper wrappedContext = contextWrapper;
        // Fails with the message when an existing wrapper's activity differs from the one now
        // attaching.
        dagger.hilt.internal.Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectContext();
        inject();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }
}
