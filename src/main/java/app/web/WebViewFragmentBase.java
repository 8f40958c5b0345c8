/*
 * Base for the web-view fragment that connects it to Hilt. On attach it creates a single context
 * wrapper, then lazily builds a FragmentComponentManager whose component is cast to
 * WebViewComponent and injected exactly once, guarded by the injected flag. The wrapper replaces
 * the host context in getContext() and in the cloned layout inflater, and ViewModels are served by
 * Hilt's fragment factory. Wrapper, manager and flag are per-instance state written once.
 */
package app.web;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.jalnelia.mangolingo.fragments.profile.web.WebViewFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class WebViewFragmentBase extends Fragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    /**
     * Volatile, so the unlocked read in generatedComponent() never sees a partly built manager.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Lock object for building the manager; final, so all threads synchronize on one monitor.
     */
    public final Object componentLock = new Object();
    /**
     * Stays null until the first initContextWrapper() call and is then kept for the fragment's
     * life.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * Flipped to true before inject(), so the second attach overload does not inject again.
     */
    public boolean injected = false;
    /**
     * Recorded alongside the wrapper; a true value lets getContext() return the wrapper when the
     * host context is null.
     */
    public boolean hasHiltContext;

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            // The helper returns a ContextWrapper; this cast requires it to be a
            // FragmentContextWrapper or throws ClassCastException.
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasHiltContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null only with no host context and a false flag; since the flag is only set
        // while the wrapper is built, a true flag guarantees an existing wrapper.
        boolean noContext = (super.getContext() == null && !hasHiltContext);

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
        // All calls share one manager; the caller's cast to WebViewComponent throws
        // ClassCastException if the component does not implement it.
        return componentManager.generatedComponent();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        // Injects only on the first attach.
        if (!injected) {
            injected = true;
            WebViewComponent component = (WebViewComponent) generatedComponent();
            WebViewFragment fragment = (WebViewFragment) this;
            component.inject();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views see a context derived from the inflater's own context but tied to this
        // fragment.
        return result.cloneInContext((ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(result, this));
    }

    public WebViewFragmentBase() {
        super();
    }

    /**
     * Hands the layout resource to Fragment, which inflates it as the default view.
     */
    public WebViewFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Passes on the first attach, when the wrapper is still null, or when the wrapper's
        // activity is the one now attaching; reattaching to another activity fails.
        boolean sameActivity = contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity;

        // Throws IllegalStateException with this message if the fragment is attached to a second,
        // different activity.
        dagger.hilt.internal.Preconditions.checkState(
                sameActivity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!injected) {
            injected = true;
            WebViewComponent component = (WebViewComponent) generatedComponent();
            WebViewFragment fragment = (WebViewFragment) this;
            component.inject();
        }
    }


    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory wraps the framework default, which it receives as its delegate.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
