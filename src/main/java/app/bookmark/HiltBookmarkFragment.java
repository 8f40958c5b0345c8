/*
 * Gives a plain Fragment Hilt dependency injection: a lazily built FragmentComponentManager
 * supplies the component, and the attach callbacks wrap the host context in Hilt's wrapper and
 * inject once through BookmarkInjector. getContext and onGetLayoutInflater expose that wrapper, so
 * inflated views and context lookups reach the fragment's component. Injection only happens on the
 * first attach, guarded by the injected flag.
 */
package app.bookmark;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import com.jalnelia.mangolingo.fragments.profile.bookmark.BookmarkFragment;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class HiltBookmarkFragment extends Fragment
        implements GeneratedComponentManager<Object> {

    /**
     * Leaves Fragment's content layout unset, so no view is created unless a subclass overrides
     * onCreateView.
     */
    public HiltBookmarkFragment() {}

    /**
     * Volatile so the double-checked creation publishes a fully built manager to threads that skip
     * the lock.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    public ViewComponentManager.FragmentContextWrapper componentContext;

    /**
     * Holds the FragmentGetContextFix result; when true, getContext returns the wrapper even once
     * the base context is null.
     */
    public boolean contextCreated;

    // Lazily creates the component manager with double-checked locking.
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

    public final void initComponentContext() {
        if (componentContext == null) {
            componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextCreated = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Before any attach both conditions hold, so callers get null rather than a wrapper around
        // no context.
        if (super.getContext() == null && !contextCreated) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    /**
     * Passes the layout id to Fragment, whose default onCreateView inflates it.
     */
    public HiltBookmarkFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        // A retained fragment reattached to a new activity fails here, because componentContext
        // still wraps the old activity.
        dagger.hilt.internal.Preconditions.checkState(
                componentContext == null
                        || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");

        initComponentContext();
        // Setting the flag first keeps the Activity and Context callbacks from both injecting.
        if (!injected) {
            injected = true;
            // Both casts throw ClassCastException unless the component implements BookmarkInjector
            // and this is a BookmarkFragment.
            BookmarkInjector injector = (BookmarkInjector) generatedComponent();
            BookmarkFragment fragment = (BookmarkFragment) this;
            injector.inject();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Mirrors the Activity overload without the activity-match check.
        initComponentContext();
        if (!injected) {
            injected = true;
            BookmarkInjector injector = (BookmarkInjector) generatedComponent();
            BookmarkFragment fragment = (BookmarkFragment) this;
            injector.inject();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning onto Hilt's wrapper makes views inflated by this fragment see the fragment's
        // component.
        return inflater.cloneInContext(
                (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
    }

    /**
     * Starts false and flips on the first attach of either kind.
     */
    public boolean injected = false;

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory wraps the default one, which it receives as its delegate.
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }
}
