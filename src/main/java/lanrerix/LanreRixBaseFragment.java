/*
 * Connects LanreRixFragment to Hilt: it lazily builds a FragmentComponentManager, wraps the host
 * context so getContext and the layout inflater hand out the component-aware wrapper, and on the
 * first attach fetches the generated component and calls its onLanreRixReady hook. Both onAttach
 * overloads build the wrapper before anything else and share the injected flag, so whichever runs
 * first fires the hook and the other only repeats the wrapper work. ViewModels are created through
 * Hilt's fragment factory, with the plain Fragment factory passed in as its default.
 */
package lanrerix;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.jalnelia.mangolingo.fragments.profile.lanrerix.LanreRixFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class LanreRixBaseFragment extends Fragment implements GeneratedComponentManager {

    // Created lazily per Fragment; supplies the generated component.
    public volatile FragmentComponentManager componentManager;

    // Create a Fragment-specific object to guard Component creation.
    public final Object lock = new Object();

    /**
     * Set before the hook is called, so the hook runs at most once per instance, and a hook that
     * throws is not retried on a later attach.
     */
    public boolean injected = false;

    // Wraps the fragment's context for Hilt.
    public ViewComponentManager.FragmentContextWrapper contextWrapper;

    /**
     * Taken from Hilt's FragmentGetContextFix flag when the wrapper is built; when true,
     * getContext keeps returning the wrapper after the base context has become null.
     */
    public boolean contextReady;

    public LanreRixBaseFragment() {
    }

    public LanreRixBaseFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    public final void ensureComponentContext() {
        if (this.contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
            contextReady = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Before attach the base context is null and contextReady is false, so null is returned
        // instead of a wrapper built around a null context.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        ensureComponentContext();
        return contextWrapper;
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile read skips the lock once a manager exists, and the
        // recheck inside the lock keeps two threads from each creating one.
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        if (!injected) {
            injected = true;
            // The generated component must implement LanreRixCallback, or this cast throws.
            LanreRixCallback component = (LanreRixCallback) generatedComponent();
            // Requires the runtime class to be LanreRixFragment; any other subclass fails here
            // with ClassCastException on first attach.
            LanreRixFragment self = (LanreRixFragment) this;
            component.onLanreRixReady();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseInflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is wrapped so views are inflated with the wrapped Fragment context.
        return baseInflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(baseInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws IllegalStateException when a wrapper already exists for a different activity, as
        // with a fragment kept across activity recreation.
        dagger.hilt.internal.Preconditions.checkState(
                contextWrapper == null
                        || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        if (!injected) {
            injected = true;
            LanreRixCallback component = (LanreRixCallback) generatedComponent();
            LanreRixFragment self = (LanreRixFragment) this;
            component.onLanreRixReady();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }
}
