/*
 * Wires a fragment into Hilt. On attach it builds a context wrapper once, lazily makes a
 * FragmentComponentManager, and on the first attach casts the component to PlayerEventListener and
 * calls onEventFired. getContext, onGetLayoutInflater and the default ViewModel factory all defer
 * to Hilt helpers bound to this fragment. The order super.onAttach, initContextWrapper, inject is
 * the same in both onAttach overloads.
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

import com.jalnelia.mangolingo.fragments.problem.layout.VideoScrambleSingleTrialFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * Hilt fragment base: the component is injected when the fragment is attached.
 */
public abstract class HiltScrambleSingleTrialFragmentBase extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Created on first use by generatedComponent; volatile so the lock-free first read is safe to
     * publish.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public ContextWrapper contextWrapper;
    public boolean contextChecked;
    /**
     * Makes inject idempotent across both onAttach overloads and any repeated attach.
     */
    public boolean injected = false;

    public HiltScrambleSingleTrialFragmentBase() { }

    public HiltScrambleSingleTrialFragmentBase(int contentLayoutId) { super(contentLayoutId); }

    /**
     * No-op once the wrapper exists; the first call needs super.getContext() set, so it follows
     * super.onAttach.
     */
    public final void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Null is returned before attach, and after detach too unless contextChecked is true.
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
                // The inner null test under componentLock stops two threads from both building a
                // manager.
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
        // Fails when a later attach names a different activity than the one the stored wrapper was
        // built from.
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
            // Marked done first, so a callback that throws or re-enters does not run injection
            // again.
            injected = true;
            PlayerEventListener listener = (PlayerEventListener) generatedComponent();
            // Throws ClassCastException if the concrete fragment is not a
            // VideoScrambleSingleTrialFragment.
            VideoScrambleSingleTrialFragment fragment = (VideoScrambleSingleTrialFragment) this;
            listener.onEventFired();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Inflate with a context wrapper bound to this fragment.
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The parent inflater is cloned, not altered, so the fragment-bound context applies only
        // to this fragment's views.
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory receives the framework default as the factory it delegates to.
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }
}
