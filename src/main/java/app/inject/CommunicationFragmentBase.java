/*
 * Adds Hilt injection to SurveyCommunicationFragment. Attaching wraps the host context once,
 * builds the component manager lazily and casts its component to CommunicationInjector to inject a
 * single time. getContext and onGetLayoutInflater then hand out the component-aware wrapper, and
 * view models come from Hilt's fragment factory.
 */
package app.inject;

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

import com.jalnelia.mangolingo.fragments.splash.onboard.survey.SurveyCommunicationFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class CommunicationFragmentBase extends Fragment implements GeneratedComponentManager<Object> {
    public ContextWrapper contextWrapper;
    /**
     * Copied from the FragmentGetContextFix flag when the wrapper is built; when true, getContext
     * returns the wrapper even after the superclass context becomes null.
     */
    public boolean contextReady;
    /**
     * Volatile so the unlocked first check in generatedComponent sees a manager set by another
     * thread.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Lets both onAttach overloads call inject while injection happens only once per instance.
     */
    public boolean injected = false;

    public CommunicationFragmentBase() {
        super();
    }

    public CommunicationFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * Only the first call builds the wrapper; later calls keep it even if the host context has
     * changed.
     */
    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // contextReady is only set alongside the wrapper, so when this passes with a null
        // superclass context, ensureContextWrapper returns at once.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the lock is taken only while no manager exists, and the inner
        // check stops two threads from each creating one.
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
        ensureContextWrapper();
        inject();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // Fails if an earlier attach built the wrapper for a different activity.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! " +
                        "Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }

    private void inject() {
        if (!injected) {
            injected = true;
            // The flag is set before the cast, and the generated component must implement
            // CommunicationInjector or this throws ClassCastException.
            CommunicationInjector injector = (CommunicationInjector) generatedComponent();
            SurveyCommunicationFragment fragment = (SurveyCommunicationFragment) this;
            injector.inject();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
