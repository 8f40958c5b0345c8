/*
 * Adds Hilt support to a DialogFragment. It wraps the host context in a fragment context wrapper
 * and lazily builds one FragmentComponentManager per instance. It then injects through the
 * DialogInjector contract. Both onAttach overloads run ensureContextWrapper before
 * generatedComponent, and the injected flag means later attach calls skip injection. getContext
 * and onGetLayoutInflater hand out wrappers tied to this fragment, so code and inflated views
 * resolve dependencies from its component.
 */
package app.leveltest;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
/**
 * Hilt base dialog fragment that wraps the fragment context and injects the fragment once it is attached.
 */
public abstract class HiltDialogBase extends DialogFragment implements GeneratedComponentManager<Object> {

    /**
     * Built at most once under componentLock. Volatile lets the unlocked null check in
     * generatedComponent see a fully constructed manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public android.content.ContextWrapper contextWrapper;
    /**
     * Read from the Hilt get-context flag when the wrapper is first built. When true, getContext
     * keeps returning the cached wrapper after the base context is gone.
     */
    public boolean contextReady;

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            contextReady = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // With no base context and contextReady false, this reports null, as a detached Fragment
        // does.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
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

    /**
     * Shared by both onAttach overloads. Once true, later attach calls skip the component cast and
     * injector call.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            DialogInjector injector = (DialogInjector) generatedComponent();
            // The cast throws ClassCastException unless the concrete subclass is
            // RetakeLevelTestContainerFragment.
            RetakeLevelTestContainerFragment frag = (RetakeLevelTestContainerFragment) this;
            injector.injectRetakeLevelTestContainerFragment();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper wrapper = contextWrapper;
        // Throws IllegalStateException when a wrapper already exists for a different activity, as
        // with an instance retained across activities.
        dagger.hilt.internal.Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            DialogInjector injector = (DialogInjector) generatedComponent();
            RetakeLevelTestContainerFragment frag = (RetakeLevelTestContainerFragment) this;
            injector.injectRetakeLevelTestContainerFragment();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes this fragment and the default factory to Hilt's DefaultViewModelFactories, so
        // view-model lookups use the factory it returns.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
