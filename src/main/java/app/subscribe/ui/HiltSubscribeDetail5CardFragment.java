/*
 * Gives a fragment Hilt plumbing without a separate inject() method: a lazily built
 * FragmentComponentManager, a context wrapper for getContext() and the inflater, and injection
 * written inline in both onAttach overloads. Each overload builds the wrapper first, then, on the
 * first run only, casts the component to ShowListener and calls show(). Wrappers come from the
 * FragmentContextWrapper constructor directly, and ViewModels from Hilt's fragment factory.
 */
package app.subscribe.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.jalnelia.mangolingo.fragments.payment.detail.SubscribeDetail5CardFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class HiltSubscribeDetail5CardFragment extends Fragment
        implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * FragmentGetContextFix flag captured together with the wrapper; while false, getContext()
     * returns null when the host context is null.
     */
    public boolean contextReady;
    /**
     * Volatile so the unlocked read in generatedComponent() never sees a partly constructed manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Shared by both onAttach overloads so show() runs once, even though
     * Fragment.onAttach(Context) also calls onAttach(Activity) when hosted by an activity.
     */
    public boolean injected = false;

    public final void injectContext() {
        if (contextWrapper == null) {
            contextWrapper = new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
            contextReady = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Before any attach, super.getContext() is null and contextReady false, so null comes back
        // rather than a wrapper around null.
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
                // Rechecked under the lock because two threads can both pass the outer null check.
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
        injectContext();
        if (!injected) {
            injected = true;
            ShowListener showListener = (ShowListener) generatedComponent();
            SubscribeDetail5CardFragment subscribeCardFragment =
                    ((SubscribeDetail5CardFragment) (this));
            showListener.show();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // A new wrapper around the inflater on every call, separate from contextWrapper.
        return inflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper wrappedContext = contextWrapper;
        // Fails with the message when an existing wrapper belongs to a different activity than the
        // one attaching.
        dagger.hilt.internal.Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectContext();
        if (!injected) {
            injected = true;
            ShowListener showListener = (ShowListener) generatedComponent();
            SubscribeDetail5CardFragment subscribeCardFragment =
                    ((SubscribeDetail5CardFragment) (this));
            showListener.show();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }
}
