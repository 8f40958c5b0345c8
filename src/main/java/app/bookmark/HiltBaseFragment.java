/*
 * Gives a DialogFragment Hilt dependency injection: a lazily built FragmentComponentManager
 * supplies the component, and the attach callbacks wrap the host context and inject once.
 * getContext and onGetLayoutInflater both hand out Hilt's context wrapper, so lookups and views
 * made from this fragment see the fragment's component. Injection only happens on the first
 * attach, and the injected flag keeps later attaches from injecting again.
 */
package app.bookmark;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class HiltBaseFragment extends DialogFragment
        implements GeneratedComponentManager<Object> {

    /**
     * Volatile so a thread that reads it as non-null outside the lock also sees a fully built
     * manager.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    public ViewComponentManager.FragmentContextWrapper componentContext;

    /**
     * Holds the FragmentGetContextFix result for the base context; when true, getContext keeps
     * returning the wrapper even after the base context is gone.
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

    /**
     * Builds the wrapper only once and later attaches reuse it, which is why onAttach(Activity)
     * checks that the activity still matches.
     */
    public final void initComponentContext() {
        if (componentContext == null) {
            componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextCreated = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Before the first attach both conditions hold, so null is returned instead of wrapping a
        // missing context.
        if (super.getContext() == null && !contextCreated) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        // Rejects a second attach to a different activity, since componentContext would still wrap
        // the first one; the first attach passes because componentContext is still null.
        dagger.hilt.internal.Preconditions.checkState(
                componentContext == null
                        || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");

        initComponentContext();
        // The flag is set before the injection call, so a later attach never injects twice, even
        // if both attach callbacks run.
        if (!injected) {
            injected = true;
            // Requires the generated component to implement FragmentInjector and this instance to
            // be a BookmarkTopicItemFragment, otherwise these casts throw ClassCastException.
            FragmentInjector injector = (FragmentInjector) generatedComponent();
            BookmarkTopicItemFragment fragment = (BookmarkTopicItemFragment) this;
            injector.injectComponent();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Same wrapping and one-time injection as the Activity overload, but without the
        // same-activity check.
        initComponentContext();
        if (!injected) {
            injected = true;
            FragmentInjector injector = (FragmentInjector) generatedComponent();
            BookmarkTopicItemFragment fragment = (BookmarkTopicItemFragment) this;
            injector.injectComponent();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Clones the inflater onto Hilt's wrapper so views inflated for this fragment resolve
        // through the fragment's component.
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(
                (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
    }

    /**
     * Shared by both onAttach overloads; false until the first of them runs.
     */
    public boolean injected = false;

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Lets Hilt supply ViewModels, passing the default factory as the delegate it wraps.
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }
}
