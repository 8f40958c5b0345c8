/*
 * Base dialog fragment that ties its subclass to a Hilt fragment component on first attach. Either
 * onAttach overload wraps the host context and lazily builds the component manager. Once per
 * instance, it then casts the component to AlarmListEntryPoint and calls it. After that,
 * getContext and onGetLayoutInflater hand out the wrapper, and view models are routed through
 * Hilt's factory.
 */
package app.obleza;

import androidx.lifecycle.ViewModelProvider;

public abstract class AlarmListHiltFragment extends androidx.fragment.app.DialogFragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    public android.content.ContextWrapper contextWrapper;

    /**
     * Recorded with the wrapper; when true, getContext keeps returning the wrapper even after the
     * host context is gone.
     */
    public boolean contextInitialized;

    /**
     * Volatile so the double-checked lock in generatedComponent publishes a fully built manager to
     * other threads.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

    public final java.lang.Object componentLock = new java.lang.Object();

    /**
     * Stops a second injection when both onAttach overloads, or a reattach, run on one instance.
     */
    public boolean injected = false;
    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInitialized = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
    @java.lang.Override
    public final android.content.Context getContext() {
        // Before first attach, super.getContext() is null and contextInitialized is still false,
        // so null is returned instead of building a wrapper around no context.
        if (super.getContext() == null && !contextInitialized) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }
    @java.lang.Override
    public final java.lang.Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // Rechecked under the lock so two racing threads cannot each build a manager.
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }
    @java.lang.Override
    public final void onAttach(android.content.Context context) {
        // Super runs first so super.getContext() already holds the new host when the wrapper is
        // built.
        super.onAttach(context);
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            app.obleza.AlarmListEntryPoint entryPoint = (app.obleza.AlarmListEntryPoint) generatedComponent();
            // Fails early if this base is used by another fragment type
            com.jalnelia.mangolingo.fragments.main.AlarmListFragment fragment =
                (com.jalnelia.mangolingo.fragments.main.AlarmListFragment) this;
            entryPoint.injectAlarmListFragment();
        }
    }
    @java.lang.Override
    public final android.view.LayoutInflater onGetLayoutInflater(android.os.Bundle bundle) {
        android.view.LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        return layoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }
    @java.lang.Override
    public final void onAttach(android.app.Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper contextWrapper = this.contextWrapper;
        // A wrapper from an earlier attach must resolve to this same activity; otherwise
        // checkState throws rather than reuse a component tied to another activity.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! "
                               + "Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            app.obleza.AlarmListEntryPoint entryPoint = (app.obleza.AlarmListEntryPoint) generatedComponent();
            // Fails early if this base is used by another fragment type
            com.jalnelia.mangolingo.fragments.main.AlarmListFragment fragment =
                (com.jalnelia.mangolingo.fragments.main.AlarmListFragment) this;
            entryPoint.injectAlarmListFragment();
        }
    }

    @java.lang.Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
