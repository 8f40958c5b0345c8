/*
 * Binds the fragment to a Hilt fragment component: on attach it builds a wrapped context and calls
 * injectTopicContainer once on the lazily created component. Unlike the Activity overload,
 * onAttach(Context) is not final, so a subclass override has to call super for injection to
 * happen. The constructors forward an optional layout id to Fragment.
 */
package app.hilt.fragments2;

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

import dagger.hilt.android.internal.managers.FragmentComponentManager;

// Hilt base class for TopicContainerFragment.
public abstract class BaseTopicContainerFragment extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Volatile for the double-checked creation in generatedComponent(); the lock alone does not cover the first
     * unlocked read.
     */
    public volatile FragmentComponentManager componentManager;

    public ContextWrapper componentContext;

    public boolean contextReady;

    // Indicates whether component injection into this Fragment has occurred.
    public boolean injected = false;

    /**
     * Lock object for the one-time creation of componentManager.
     */
    public final Object componentLock = new Object();

    // Creates the Component lazily.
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

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call clones the inflater into a fresh wrapper around the inflater's own context,
        // not componentContext.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Context getContext() {
        // Returns null before attach, unless the wrapper was built with the flag set, in which
        // case the wrapper outlives the base context.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        ensureContext();
        return componentContext;
    }

    public final void ensureContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        if (!injected) {
            injected = true;
            ((TopicContainerComponent) generatedComponent()).injectTopicContainer();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        Preconditions.checkState(
                componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        // On first attach this call normally builds the wrapper, because
        // Fragment.onAttach(Context) calls this overload before its own ensureContext step.
        ensureContext();
        if (!injected) {
            injected = true;
            ((TopicContainerComponent) generatedComponent()).injectTopicContainer();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands the Fragment's own default factory to Hilt as the delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * No-layout constructor, kept alongside the int overload because the framework recreates
     * fragments through a no-argument constructor.
     */
    public BaseTopicContainerFragment() {}

    /**
     * AndroidX Fragment inflates the given layout in its default onCreateView.
     */
    public BaseTopicContainerFragment(int layoutId) {
        super(layoutId);
    }
}
