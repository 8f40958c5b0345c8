/*
 * Hilt injection base for SpellingBeeDestinationFragment, with only the implicit no-argument
 * constructor. One FragmentComponentManager is built lazily, the generated injector runs on the
 * first attach, and the context and layout inflater are replaced by Hilt wrappers bound to this
 * fragment. Each onAttach prepares the context wrapper before injecting. getContext then serves
 * the wrapper, and the default ViewModel factory is wrapped by Hilt's fragment factory.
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

import com.jalnelia.mangolingo.fragments.problem.layout.SpellingBeeDestinationFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class SpellingBeeDestinationFragmentBase extends Fragment implements GeneratedComponentManager<Object> {
    public ContextWrapper contextWrapper;
    /**
     * Set before the injector runs. Fragment.onAttach(Context) forwards to onAttach(Activity) when
     * an activity hosts the fragment, so both overloads see this flag and injection happens once
     * per instance.
     */
    public boolean injected = false;
    public final Object componentLock = new Object();
    /**
     * volatile so that the unsynchronized null check below reads a fully constructed manager.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Holds Hilt's check for a disabled get-context fix. When true, getContext returns the wrapper
     * even with no base context.
     */
    public boolean hasBaseContext;

    public final void initContextWrapper() {
        if (this.contextWrapper == null) {
            // Built only once, from the base context present at the first call. Later calls leave
            // the wrapper and flag unchanged.
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Null only when the base context is gone and the flag is clear. Otherwise the wrapper is
        // created if needed and returned.
        if (super.getContext() == null && !this.hasBaseContext) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the lock is skipped once a manager exists, and the inner check
        // prevents two managers in a race.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            SpellingBeeDestinationFragment_GeneratedInjector injector = (SpellingBeeDestinationFragment_GeneratedInjector) generatedComponent();
            SpellingBeeDestinationFragment fragment = (SpellingBeeDestinationFragment) this;
            injector.injectSpellingBeeDestinationFragment();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Throws IllegalStateException if an existing wrapper was built for another activity,
        // which means the instance was attached to a second host.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            SpellingBeeDestinationFragment_GeneratedInjector injector = (SpellingBeeDestinationFragment_GeneratedInjector) generatedComponent();
            SpellingBeeDestinationFragment fragment = (SpellingBeeDestinationFragment) this;
            injector.injectSpellingBeeDestinationFragment();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflaterOnGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Inflated views receive a Hilt wrapper context, so they resolve dependencies through this
        // fragment's component.
        return layoutInflaterOnGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflaterOnGetLayoutInflater, this));
    }

    @Override // androidx.lifecycle.HasDefaultViewModelProviderFactory
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory wraps the superclass default factory for this fragment's
        // ViewModels.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
