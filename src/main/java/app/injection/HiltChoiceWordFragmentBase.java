/*
 * Base fragment that hooks a fragment into Hilt-style injection. It wraps the context with the
 * component manager and builds that manager lazily with double-checked locking. On the first
 * attach it casts the generated component to ProblemStepListener and calls onStepFinished. Both
 * onAttach overloads check and set the same injected flag, so that call happens once. The layout
 * inflater and the default ViewModel factory are also replaced with wrapped versions.
 */
package app.injection;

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

import com.jalnelia.mangolingo.fragments.problem.layout.ChoiceWordFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class HiltChoiceWordFragmentBase extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Built lazily by initializeContext and reused after that.
     */
    public ContextWrapper contextWrapper;
    /**
     * When true, getContext keeps returning the wrapper after the base context is gone. It is
     * false until the first initializeContext call.
     */
    public boolean ignoreMissingContext;
    /**
     * Volatile because generatedComponent reads it outside the lock.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Shared by both onAttach overloads, so onStepFinished is called only once.
     */
    public boolean injected = false;

    public HiltChoiceWordFragmentBase() {}

    public final void initializeContext() {
        // The wrapper comes from the context at the first call only, and the flag is read at that
        // same moment.
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.ignoreMissingContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null while there is no base context, unless the fix flag was disabled when the
        // wrapper was made.
        if (super.getContext() == null && !this.ignoreMissingContext) {
            return null;
        }
        initializeContext();
        return this.contextWrapper;
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked creation: the second check inside the lock stops two threads from each
        // building a manager.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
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
        initializeContext();
        if (!this.injected) {
            this.injected = true;
            // A component that does not implement ProblemStepListener fails here with
            // ClassCastException.
            ProblemStepListener problemStepListener = (ProblemStepListener) generatedComponent();
            // Fails fast when this base is extended by another fragment class
            ChoiceWordFragment fragment = (ChoiceWordFragment) this;
            problemStepListener.onStepFinished();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Inflated views get a context wrapped around this inflater's own context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public HiltChoiceWordFragmentBase(int i) {
        super(i);
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper;
        // Allows a repeat attach only to the activity that the existing wrapper belongs to.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContext();
        if (!this.injected) {
            this.injected = true;
            // Same one-time injection as the Context overload, guarded by the same flag.
            ProblemStepListener problemStepListener = (ProblemStepListener) generatedComponent();
            ChoiceWordFragment fragment = (ChoiceWordFragment) this;
            problemStepListener.onStepFinished();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Routes view-model creation through the Hilt fragment factory, with the default factory
        // as its delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
