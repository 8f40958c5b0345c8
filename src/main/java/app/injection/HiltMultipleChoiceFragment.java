package app.injection;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.jalnelia.mangolingo.fragments.problem.layout.MultipleChoiceFragment;

import app.viewmodel.HiltViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import e5.Preconditions2;
import eo.GeneratedComponentManager;
import zn.ContextUtils;

/**
 * Hilt base for MultipleChoiceFragment. It injects through MultipleChoiceEntryPoint, not a
 * generated injector, and it declares only the implicit no-argument constructor.
 */
public abstract class HiltMultipleChoiceFragment extends Fragment implements GeneratedComponentManager {
    public volatile FragmentComponentManager componentManager;
    public boolean hasContext;
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public final Object componentLock = new Object();
    public boolean injected = false;

    /**
     * The first call fixes both the wrapper and hasContext. Later calls, even after a reattach,
     * reuse them unchanged.
     */
    public final void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
            hasContext = ContextUtils.isGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Null is returned only while no base context exists and hasContext is false.
        if (super.getContext() == null && !hasContext) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public final Object generatedComponent() {
        // Checked once without the lock and again inside it, so at most one manager is ever
        // assigned. Volatile makes that assignment visible across threads.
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
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning gives inflated views a context tied to this fragment.
        return inflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        // Guards against double injection, because both attach overloads may fire for the same
        // attach.
        if (!injected) {
            injected = true;
            MultipleChoiceEntryPoint entryPoint = (MultipleChoiceEntryPoint) generatedComponent();
            MultipleChoiceFragment fragment = (MultipleChoiceFragment) this;
            entryPoint.injectMultipleChoice();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper currentWrapper = this.contextWrapper;
        // Throws if the fragment is reattached to a different activity. The first attach passes
        // because the wrapper is still null.
        Preconditions2.checkState(currentWrapper == null || FragmentComponentManager.findActivity(currentWrapper) == activity,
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
        return HiltViewModelFactories.fromFragment(this, super.getDefaultViewModelProviderFactory());
    }
}
