/*
 * Adds Hilt injection to SurveyDoneFragment. On attach it wraps the host context once, creates the
 * component manager lazily and casts the component to DoneInjector so injection runs a single
 * time. Both getContext and onGetLayoutInflater expose the component-aware wrapper, and view
 * models are built through Hilt's fragment factory.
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

import com.jalnelia.mangolingo.fragments.splash.onboard.survey.SurveyDoneFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class DoneFragmentBase extends Fragment implements GeneratedComponentManager<Object> {
    public ContextWrapper contextWrapper;
    /**
     * Taken from the FragmentGetContextFix flag when the wrapper is created; when true, getContext
     * still returns the wrapper after the superclass context turns null.
     */
    public boolean contextReady;
    /**
     * Volatile so the unlocked first check in generatedComponent sees a manager created on another
     * thread.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Both onAttach overloads call inject; this flag keeps injection to once per instance.
     */
    public boolean injected = false;

    public DoneFragmentBase() {
        super();
    }

    public DoneFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * Only the first call creates the wrapper; later calls keep it even if the host context
     * differs.
     */
    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // contextReady is only set with the wrapper, so passing this check with a null superclass
        // context makes ensureContextWrapper return at once.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the lock is taken only while no manager exists, and the inner
        // check stops a second thread from creating another.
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
            // The flag is set before the cast; the generated component must implement DoneInjector
            // or this throws ClassCastException.
            DoneInjector injector = (DoneInjector) generatedComponent();
            SurveyDoneFragment fragment = (SurveyDoneFragment) this;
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
