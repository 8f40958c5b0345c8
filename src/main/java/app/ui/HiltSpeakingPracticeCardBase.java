/*
 * Adds Hilt hooks to a CardPracticeFragment subclass whose runtime type must be
 * SpeakingPracticeCard. Attaching builds the fragment context wrapper once and calls inject.
 * inject casts the inherited generatedComponent result to SpeakingPracticeCardInjector and hands
 * it this instance. getContext and onGetLayoutInflater return wrappers bound to this fragment, so
 * its code and views resolve dependencies through its component.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

/**
 * Hilt base fragment that wraps the fragment context and injects the fragment once it is attached.
 */
public abstract class HiltSpeakingPracticeCardBase extends CardPracticeFragment {

    /**
     * Assigned once by ensureContextWrapper. The casts assume createContextWrapper yields a
     * FragmentContextWrapper.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean contextReady;

    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(context, this);
            contextReady = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void inject() {
        // Since both onAttach overloads call inject, the injected flag keeps the second call from
        // injecting again.
        if (!injected) {
            injected = true;
            ((SpeakingPracticeCardInjector) generatedComponent()).injectSpeakingPracticeCard((SpeakingPracticeCard) this);
        }
    }

    @Override
    public final Context getContext() {
        // Gives null when there is no base context and the Hilt get-context flag read at wrapper
        // creation was false.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
        // Raises IllegalStateException when an existing wrapper's activity differs from the
        // attaching one, as with a retained instance.
        dagger.hilt.internal.Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }
}
