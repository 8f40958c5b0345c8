package app.hilt.fragments2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

// Hilt base class for TopicContainerFragment.
public abstract class BaseTopicContainerFragment extends Fragment implements eo.b_2 {
    /**
     * Volatile for the double-checked creation in j(); the lock alone does not cover the first
     * unlocked read.
     */
    public volatile FragmentComponentManager componentManager;

    public ViewComponentManager.FragmentContextWrapper componentContext;

    public boolean contextReady;

    // Indicates whether component injection into this Fragment has occurred.
    public boolean injected = false;

    public final Object componentLock = new Object();

    // Creates the Component lazily.
    @Override
    public final Object j() {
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
        return inflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }

    @Override
    public final Context getContext() {
        // Null until the first attach; afterwards contextReady decides whether the wrapper
        // outlives the superclass context.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        ensureContext();
        return componentContext;
    }

    public final void ensureContext() {
        if (componentContext == null) {
            componentContext = new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
            contextReady = zn.a_2.a(super.getContext());
        }
    }

    /**
     * Not final, unlike the other overrides. A subclass override must call
     * super.onAttach(context), or context setup and injection are skipped.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        if (!injected) {
            injected = true;
            ((TopicContainerComponent) j()).injectTopicContainer();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        e5.l_2.b(
                componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        ensureContext();
        // Set before injecting, so the nested call from onAttach(Context) and any retry after an
        // exception both skip injection.
        if (!injected) {
            injected = true;
            ((TopicContainerComponent) j()).injectTopicContainer();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return co.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Public no-argument constructor, which the framework needs to re-create subclass instances.
     */
    public BaseTopicContainerFragment() {}

    /**
     * The id goes to Fragment(int), whose default onCreateView inflates that layout.
     */
    public BaseTopicContainerFragment(int layoutId) {
        super(layoutId);
    }
}
