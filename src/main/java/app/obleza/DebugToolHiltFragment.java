/*
 * Base fragment that attaches DebugToolButtonFragment to a Hilt fragment component. On attach it
 * wraps the host context and lazily builds the component manager. Once per instance, it passes
 * itself to DebugToolEntryPoint to be injected. The wrapper is then what getContext and the layout
 * inflater expose, and the view model factory goes through Hilt.
 */
package app.obleza;

import androidx.lifecycle.ViewModelProvider;

public abstract class DebugToolHiltFragment extends androidx.fragment.app.Fragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * Created once from the host context and never cleared, so later attaches are checked against
     * it.
     */
    public android.content.ContextWrapper contextWrapper;

    public boolean contextInitialized;

    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

    public final java.lang.Object componentLock = new java.lang.Object();

    public boolean injected = false;
    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInitialized = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
    @java.lang.Override
    public final android.content.Context getContext() {
        if (super.getContext() == null && !contextInitialized) {
            return null;
        }
        // With a host present, or once the flag recorded the fix as disabled, callers get the
        // wrapper, never the raw host context.
        ensureContextWrapper();
        return contextWrapper;
    }
    @java.lang.Override
    public final java.lang.Object generatedComponent() {
        // Unlocked fast path once the manager exists; the lock and second check keep it to one
        // manager even under concurrent first calls.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }
    @java.lang.Override
    public final void onAttach(android.content.Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!injected) {
            // Marked first; then the component is cast to DebugToolEntryPoint and given this
            // fragment, and a subclass other than DebugToolButtonFragment fails the cast with
            // ClassCastException.
            injected = true;
            ((app.obleza.DebugToolEntryPoint) generatedComponent()).injectDebugToolButtonFragment(
                ((com.jalnelia.mangolingo.fragments.main.DebugToolButtonFragment) this));
        }
    }
    @java.lang.Override
    public final android.view.LayoutInflater onGetLayoutInflater(android.os.Bundle bundle) {
        android.view.LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater clone carries a context wrapper so views inflated for this fragment resolve
        // the fragment's component, not only the activity's.
        return layoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }
    @java.lang.Override
    public final void onAttach(android.app.Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper contextWrapper = this.contextWrapper;
        // Throws if a wrapper made for one activity would be reused after attaching to a different
        // one.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! "
                + "Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            ((app.obleza.DebugToolEntryPoint) generatedComponent()).injectDebugToolButtonFragment(
                ((com.jalnelia.mangolingo.fragments.main.DebugToolButtonFragment) this));
        }
    }

    @java.lang.Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
