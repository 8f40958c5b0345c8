/*
 * Hilt base for the start-round fragment: it wraps the host context once for getContext and for
 * inflated views, creates the fragment component manager lazily, and on the first attach casts
 * that component to StartRoundCallbacks and calls onStartRound a single time. View-model creation
 * goes through Hilt's fragment factory, backed by the standard factory.
 */
package app.onboard;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import com.jalnelia.mangolingo.fragments.splash.onboard.StartFirstRoundFragment;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

/**
 * Hilt base of {@link StartFirstRoundFragment}: wraps the host context and injects on the
 * first attach.
 */
public abstract class HiltStartFirstRoundBase extends Fragment
        implements GeneratedComponentManager<Object> {

    /**
     * Read without the lock first; volatile makes a manager built on another thread visible whole.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public ViewComponentManager.FragmentContextWrapper componentWrapper;
    /**
     * Recorded together with the wrapper; when true, getContext still returns the wrapper after
     * the host context is cleared.
     */
    public boolean contextAvailable;
    /**
     * Shared by both onAttach overloads; flipped before the callback so onStartRound fires at most
     * once per instance.
     */
    public boolean injected = false;

    public HiltStartFirstRoundBase() {
        super();
    }

    /**
     * Fragment(int) inflates the given layout in its default onCreateView.
     */
    public HiltStartFirstRoundBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    public final void ensureContextWrapper() {
        if (componentWrapper == null) {
            componentWrapper =
                    (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextAvailable = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /** Returns the wrapped host context, or null when there is none and contextAvailable is off. */
    @Override
    public final Context getContext() {
        if (super.getContext() == null && !contextAvailable) {
            return null;
        }
        ensureContextWrapper();
        return componentWrapper;
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // Re-checked under componentLock so concurrent first callers end up sharing one
                // manager.
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final void onAttach(Context context) {
        // For an activity host, Fragment.onAttach(Context) may forward to onAttach(Activity), so
        // injection can already be done when this returns.
        super.onAttach(context);
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            StartRoundCallbacks callbacks = (StartRoundCallbacks) generatedComponent();
            // Fails fast if this base is not the start-round fragment.
            StartFirstRoundFragment fragment = (StartFirstRoundFragment) this;
            callbacks.onStartRound();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The wrapper built around the inflater gives inflated views the Hilt context instead of
        // the plain host.
        return inflater.cloneInContext(
                (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // A wrapper left from an earlier attach must point at this same activity, otherwise the
        // state check throws.
        dagger.hilt.internal.Preconditions.checkState(
                componentWrapper == null
                        || FragmentComponentManager.findActivity(componentWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            StartRoundCallbacks callbacks = (StartRoundCallbacks) generatedComponent();
            // Fails fast if this base is not the start-round fragment.
            StartFirstRoundFragment fragment = (StartFirstRoundFragment) this;
            callbacks.onStartRound();
        }
    }

    /** Returns the default view model factory wrapped through the Hilt view-model factories. */
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory receives the default one to fall back on.
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }
}
