/*
 * Base fragment that hooks a fragment into Hilt-style injection. It wraps the fragment's context
 * in a component-manager wrapper and creates the component manager lazily under a lock. On the
 * first attach it casts the generated component to ReadyListener and calls onReady exactly once.
 * Both onAttach overloads share one injected flag, so whichever runs first does the work. The
 * layout inflater and the default ViewModel factory are both wrapped, so inflated views and view
 * models see the injected context.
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

import com.jalnelia.mangolingo.fragments.problem.layout.ChoiceMeanFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class HiltChoiceMeanFragmentBase extends Fragment implements GeneratedComponentManager<Object> {

    /**
     * Created on the first initializeContext call and kept after that.
     */
    public ContextWrapper contextWrapper;

    /**
     * Stays false until initializeContext runs, so getContext returns null before the first
     * attach.
     */
    public boolean ignoreMissingContext;

    /**
     * Volatile so the double-checked locking in generatedComponent never sees a half-built
     * manager.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    /**
     * Makes injection happen once, even if both onAttach overloads run or the fragment is attached
     * again.
     */
    public boolean injected = false;

    public HiltChoiceMeanFragmentBase() {}

    /**
     * Only the first call builds the wrapper. Later calls keep it even if super.getContext has
     * changed since.
     */
    public final void initializeContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            ignoreMissingContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // A detached fragment returns null unless the context fix flag was disabled. In that case
        // it keeps returning the earlier wrapper.
        if (super.getContext() == null && !ignoreMissingContext) {
            return null;
        }
        initializeContext();
        return contextWrapper;
    }

    @Override
    public final Object generatedComponent() {
        // Checks twice, once outside and once inside the lock, so concurrent callers build only
        // one FragmentComponentManager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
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
        initializeContext();
        if (!injected) {
            injected = true;
            // Throws ClassCastException if the generated component does not implement
            // ReadyListener.
            ReadyListener readyListener = (ReadyListener) generatedComponent();
            // Fails fast when this base is extended by another fragment class
            ChoiceMeanFragment fragment = (ChoiceMeanFragment) this;
            readyListener.onReady();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater onto a wrapped context so views inflated by this fragment get the
        // component-aware context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public HiltChoiceMeanFragmentBase(int i) {
        super(i);
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // Passes on the first attach, when the wrapper is still null. A later attach to a
        // different activity fails this check.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContext();
        if (!injected) {
            injected = true;
            ReadyListener readyListener = (ReadyListener) generatedComponent();
            ChoiceMeanFragment fragment = (ChoiceMeanFragment) this;
            readyListener.onReady();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so view models created through this fragment go through the
        // Hilt factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
