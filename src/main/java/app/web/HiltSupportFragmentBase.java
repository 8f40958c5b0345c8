/*
 * Base for a dialog fragment wired into Hilt. On attach it builds one context wrapper around the
 * host context, lazily creates a FragmentComponentManager, casts its component to
 * HiltDialogComponent and calls inject() once. Afterwards getContext() and the layout inflater
 * hand out fragment-bound wrappers instead of the raw host context, and ViewModels come from
 * Hilt's fragment factory.
 */
package app.web;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class HiltSupportFragmentBase extends androidx.fragment.app.DialogFragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    /**
     * Volatile, so the unlocked read in generatedComponent() never sees a half-built manager.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Monitor for the second null check; final, so every thread locks the same object.
     */
    public final Object componentLock = new Object();
    /**
     * Null until initContextWrapper() first runs; no shown code replaces it afterwards.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * Set before inject(), so whichever onAttach overload runs second skips injection.
     */
    public boolean injected = false;
    /**
     * Computed together with the wrapper; when true, getContext() keeps returning the wrapper even
     * after the host context is gone.
     */
    public boolean hasHiltContext;

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
            hasHiltContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Null only when there is no host context and the flag is false; the flag is set only
        // inside initContextWrapper(), so a true flag means the wrapper already exists and is
        // handed back again.
        boolean noContext = super.getContext() == null && !hasHiltContext;

        if (noContext) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    // Creates the component manager once, with double-checked locking.
    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        // Every call reaches the same manager; callers cast the result, so a component lacking the
        // interface fails there with ClassCastException.
        return componentManager.generatedComponent();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        // Injects only on the first attach.
        if (!injected) {
            injected = true;
            HiltDialogComponent component = (HiltDialogComponent) generatedComponent();
            WebViewDialogFragment fragment = dagger.hilt.internal.UnsafeCasts.unsafeCast(this);
            component.inject();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater with a wrapper that also carries this fragment, so views inflated
        // through it get a fragment-bound context.
        return result.cloneInContext(new ViewComponentManager.FragmentContextWrapper(result, this));
    }

    public HiltSupportFragmentBase() {
        super();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // True on the first attach, when no wrapper exists yet, or when the wrapper resolves to
        // this same activity; a fragment reattached to a different activity fails.
        boolean sameActivity = contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity;

        // checkState throws IllegalStateException with this message when the condition is false,
        // before any wrapper or injection work.
        dagger.hilt.internal.Preconditions.checkState(
                sameActivity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!injected) {
            injected = true;
            HiltDialogComponent component = (HiltDialogComponent) generatedComponent();
            WebViewDialogFragment fragment = dagger.hilt.internal.UnsafeCasts.unsafeCast(this);
            component.inject();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory receives the framework default factory as its delegate.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
