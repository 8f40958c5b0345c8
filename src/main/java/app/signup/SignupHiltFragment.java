/*
 * Base fragment that connects SignupFragment to a Hilt fragment component. Either onAttach
 * overload wraps the host context, builds the component manager lazily and, once per instance,
 * calls SignupEntryPoint through the component. After that, getContext and the layout inflater
 * expose the wrapper. Unlike the other bases here, onAttach(Context) can be overridden, and a
 * layout-id constructor is offered.
 */
package app.signup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

public abstract class SignupHiltFragment extends Fragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    public android.content.ContextWrapper contextWrapper;

    public boolean contextInitialized;

    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

    public final java.lang.Object componentLock = new java.lang.Object();

    /**
     * Shared by both onAttach overloads so injection happens on whichever runs first.
     */
    public boolean injected = false;

    public SignupHiltFragment() {
        super();

    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInitialized = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @java.lang.Override
    public final android.content.Context getContext() {
        // Returns null only while detached and before the flag recorded the fix as disabled;
        // otherwise the wrapper is created if needed.
        if (super.getContext() == null && !contextInitialized) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @java.lang.Override
    public final java.lang.Object generatedComponent() {
        // The lock and inner recheck keep concurrent first calls to a single manager.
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
    public void onAttach(android.content.Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            app.signup.SignupEntryPoint entryPoint = (app.signup.SignupEntryPoint) generatedComponent();
            // Fails early if this base is used by another fragment type
            com.jalnelia.mangolingo.fragments.splash.sign.SignupFragment fragment =
                    (com.jalnelia.mangolingo.fragments.splash.sign.SignupFragment) this;
            entryPoint.injectSignupFragment();
        }
    }

    @java.lang.Override
    public final android.view.LayoutInflater onGetLayoutInflater(android.os.Bundle bundle) {
        android.view.LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        return layoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    /**
     * Passes the layout id to Fragment, whose default onCreateView inflates that layout; the
     * no-arg constructor leaves view creation to the subclass.
     */
    public SignupHiltFragment(int contentLayoutId) {
        super(contentLayoutId);

    }

    @java.lang.Override
    public final void onAttach(android.app.Activity activity) {
        super.onAttach(activity);
        // A wrapper kept from an earlier attach must point at this same activity, or checkState
        // throws IllegalStateException.
        dagger.hilt.internal.Preconditions.checkState(this.contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(this.contextWrapper) == activity, "onAttach called multiple times with different Context! " + "Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            app.signup.SignupEntryPoint entryPoint = (app.signup.SignupEntryPoint) generatedComponent();
            // Fails early if this base is used by another fragment type
            com.jalnelia.mangolingo.fragments.splash.sign.SignupFragment fragment =
                    (com.jalnelia.mangolingo.fragments.splash.sign.SignupFragment) this;
            entryPoint.injectSignupFragment();
        }
    }

    @java.lang.Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
