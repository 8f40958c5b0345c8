/*
 * Connects a fragment to Hilt. On attach it wraps the host context, and a one-time inject step
 * fetches the lazily built component, casts it to FinishListener and calls onFinished. getContext,
 * onGetLayoutInflater and getDefaultViewModelProviderFactory go through Hilt helpers, so later
 * lookups reach this fragment's component. Both onAttach overloads call super.onAttach, then
 * initContextWrapper, then inject, in that order.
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

import com.jalnelia.mangolingo.fragments.problem.layout.VideoChoiceAnswerFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * Hilt fragment base: the component is injected when the fragment is attached.
 */
public abstract class HiltChoiceFragmentBase extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Built lazily by generatedComponent; volatile so a reader that sees it non-null also sees a
     * fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public ContextWrapper contextWrapper;
    public boolean contextChecked;
    /**
     * Keeps inject to one run per instance, since both onAttach overloads call it.
     */
    public boolean injected = false;

    public HiltChoiceFragmentBase() { }

    public HiltChoiceFragmentBase(int contentLayoutId) { super(contentLayoutId); }

    /**
     * Builds the wrapper only once. It needs super.getContext() to be non-null, which is why it is
     * called after super.onAttach.
     */
    public final void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Before any attach both tests hold and null is returned. After a detach the wrapper is
        // returned only when contextChecked is true.
        if (super.getContext() == null && !contextChecked) {
            return null;
        } else {
            initContextWrapper();
            return contextWrapper;
        }
    }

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
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // A later attach to another activity fails here, because the reused wrapper still points
        // at the first activity.
        Preconditions.checkState(
                contextWrapper == null
                        || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initContextWrapper();
        inject();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    private void inject() {
        if (!injected) {
            // Set before calling out, so a reentrant or throwing callback cannot trigger a second
            // run.
            injected = true;
            FinishListener listener = (FinishListener) generatedComponent();
            // Throws ClassCastException unless the concrete fragment is a
            // VideoChoiceAnswerFragment.
            VideoChoiceAnswerFragment fragment = (VideoChoiceAnswerFragment) this;
            listener.onFinished();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Inflate with a context wrapper bound to this fragment.
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones instead of changing the parent inflater, so only views inflated for this fragment
        // get the fragment-bound context.
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }
}
