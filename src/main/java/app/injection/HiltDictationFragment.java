/*
 * Base class for a fragment that Hilt injects. It gives the fragment a wrapped context and a
 * lazily built component, and it injects the fragment once, on the first attach. Both onAttach
 * overloads, getContext and initContextWrapper share the contextWrapper and hasContext fields, and
 * the first of them to run fills those fields. onGetLayoutInflater wraps each inflater in the same
 * way, so views inflated for this fragment resolve through it. ViewModel creation is routed
 * through Hilt's fragment factory, with the framework factory as the fallback.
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

import com.jalnelia.mangolingo.fragments.problem.layout.DictationFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class HiltDictationFragment extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Read outside the lock in generatedComponent, so volatile makes a manager published by one
     * thread fully visible to the others.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Written only inside initContextWrapper, so whenever it is true the wrapper already exists
     * and getContext can return it after detach.
     */
    public boolean hasContext;
    public ContextWrapper contextWrapper;
    public final Object componentLock = new Object();
    /**
     * Both onAttach overloads can run for one attach; this flag turns the second call into a no-op
     * instead of a repeat injection.
     */
    public boolean injected = false;

    public HiltDictationFragment() {
        super();
    }

    /**
     * Hands the layout resource to Fragment, whose default onCreateView then inflates it.
     */
    public HiltDictationFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    public final void initContextWrapper() {
        // Runs only once: later calls keep the first wrapper and flag, even if super.getContext()
        // has since changed or become null.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Example: after detach, super.getContext() is null; with hasContext false this returns
        // null, and with hasContext true it returns the wrapper kept from the attach.
        if (super.getContext() == null && !hasContext) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the unlocked test skips the lock once the manager exists, and
        // the locked test stops two threads from each creating one.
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
        // cloneInContext keeps the inflater's factories and settings but swaps its context for one
        // wrapped around this fragment.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Context context) {
        // super runs first so that super.getContext() is non-null when initContextWrapper builds
        // the wrapper from it.
        super.onAttach(context);
        initContextWrapper();
        if (!injected) {
            injected = true;
            // The cast only succeeds if the component implements
            // DictationFragment_GeneratedInjector, and it throws ClassCastException otherwise.
            DictationFragment_GeneratedInjector injector = (DictationFragment_GeneratedInjector) generatedComponent();
            DictationFragment fragment = (DictationFragment) this;
            injector.injectDictationFragment();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper currentWrapper = this.contextWrapper;
        // Fails with the given message when a wrapper already exists for another activity, for
        // example when a retained fragment is reattached after its activity was recreated.
        Preconditions.checkState(currentWrapper == null || FragmentComponentManager.findActivity(currentWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!injected) {
            injected = true;
            DictationFragment_GeneratedInjector injector = (DictationFragment_GeneratedInjector) generatedComponent();
            DictationFragment fragment = (DictationFragment) this;
            injector.injectDictationFragment();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the framework's default factory, so ViewModels without Hilt bindings are still
        // created the usual way.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
