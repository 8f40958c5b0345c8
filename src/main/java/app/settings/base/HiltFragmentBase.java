/*
 * Hilt base for fragments: supplies a component-backed context, a lazily built component, one-time
 * injection on attach, a wrapped layout inflater and Hilt's default view model factory. onAttach
 * creates the context wrapper and then injects through SettingsInjector. getContext and
 * onGetLayoutInflater expose the wrapper so later lookups go through the fragment's component.
 * Injection casts this to RealNameSettingFragment, so attaching requires an instance of that type.
 */
package app.settings.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.jalnelia.mangolingo.fragments.profile.setting.realname.RealNameSettingFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltFragmentBase extends Fragment implements GeneratedComponentManager {
    // Wraps the attached context; created on first use.
    public ViewComponentManager.FragmentContextWrapper contextWrapper;

    /**
     * Result of the FragmentGetContextFix flag check, taken when the wrapper is made; getContext
     * uses it to decide whether to return null.
     */
    public boolean contextReady;

    // Lazily created in #generatedComponent().
    public volatile FragmentComponentManager componentManager;

    /**
     * Guards the second null check in generatedComponent.
     */
    public final Object componentLock = new Object();

    // Set once this fragment has been injected.
    public boolean injected = false;

    public HiltFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    public HiltFragmentBase() {
    }

    /**
     * Creates the wrapper at most once from the base context; later calls do nothing.
     */
    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            Context base = super.getContext();
            this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(base, this);
            this.contextReady = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Returns null only when the base context is null and the flag was false; otherwise it
        // returns the wrapper, creating it if needed.
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets the unlocked read see a fully built
        // manager, and the lock keeps two threads from both creating one.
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
        ensureContextWrapper();
        // The injected flag limits injection to one run even if both onAttach overloads are
        // called.
        if (!this.injected) {
            this.injected = true;
            SettingsInjector injector = (SettingsInjector) generatedComponent();
            // This cast requires the instance to be a RealNameSettingFragment; another subclass
            // would throw ClassCastException here.
            RealNameSettingFragment fragment = (RealNameSettingFragment) this;
            injector.injectFragment();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper wrapper = this.contextWrapper;
        // Fails when a wrapper already exists for a different activity, so a fragment reattached
        // to another activity is rejected.
        dagger.hilt.internal.Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            SettingsInjector injector = (SettingsInjector) generatedComponent();
            RealNameSettingFragment fragment = (RealNameSettingFragment) this;
            injector.injectFragment();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // The clone uses a wrapper around the inflater so inflated views see the fragment's
        // component context.
        return result.cloneInContext((ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(result, this));
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory with Hilt's fragment factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
