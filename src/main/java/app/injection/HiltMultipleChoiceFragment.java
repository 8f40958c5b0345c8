/*
 * Base class for a fragment that Hilt injects, built around the MultipleChoiceEntryPoint
 * interface. It keeps a lazily created component manager and a context wrapper, which it builds
 * from the host context on first attach or on the first getContext call. Injection runs once,
 * triggered by whichever onAttach overload comes first. Inflaters and the default ViewModel
 * factory are wrapped so that views and ViewModels also resolve through Hilt.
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

import com.jalnelia.mangolingo.fragments.problem.layout.MultipleChoiceFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class HiltMultipleChoiceFragment extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * volatile because generatedComponent reads this field before taking componentLock.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Stays false until initContextWrapper runs, and then takes the value of the
     * FragmentGetContextFix flag for the host context.
     */
    public boolean hasContext;
    public ContextWrapper contextWrapper;
    public final Object componentLock = new Object();
    /**
     * Guards the single injection, since the Context and Activity attach callbacks may both fire.
     */
    public boolean injected = false;

    public final void initContextWrapper() {
        // Does nothing once a wrapper exists, so the wrapper is bound to the first context seen.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // While detached with hasContext false this returns null, which matches plain Fragment
        // behaviour.
        if (super.getContext() == null && !hasContext) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            // Only the first thread to get here while the field is null creates the manager, and
            // later calls skip the lock.
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The returned inflater uses a fragment-bound wrapper around the parent inflater, so
        // layouts inflated here reach this fragment's bindings.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Placed after super.onAttach so that the wrapper is built from the newly attached
        // context.
        initContextWrapper();
        if (!injected) {
            injected = true;
            // Needs the component to implement MultipleChoiceEntryPoint, or the cast throws
            // ClassCastException.
            MultipleChoiceEntryPoint entryPoint = (MultipleChoiceEntryPoint) generatedComponent();
            MultipleChoiceFragment fragment = (MultipleChoiceFragment) this;
            entryPoint.injectMultipleChoice();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper currentWrapper = this.contextWrapper;
        // Allows a first attach, or a repeat attach to the same activity, and fails fast if the
        // fragment is attached to a different activity.
        Preconditions.checkState(currentWrapper == null || FragmentComponentManager.findActivity(currentWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!injected) {
            injected = true;
            MultipleChoiceEntryPoint entryPoint = (MultipleChoiceEntryPoint) generatedComponent();
            MultipleChoiceFragment fragment = (MultipleChoiceFragment) this;
            entryPoint.injectMultipleChoice();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory serves injected ViewModels and hands every other request to the default
        // factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
