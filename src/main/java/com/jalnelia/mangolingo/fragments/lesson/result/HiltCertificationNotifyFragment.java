/*
 * Supplies the fragment's Hilt component and context. generatedComponent builds a
 * FragmentComponentManager lazily under a double-checked lock, and initContextWrapper wraps the
 * base context once. Both onAttach overloads wrap the context and inject through the component
 * only on the first attach, guarded by injected. getContext and the layout inflater hand out the
 * wrapped context, and the ViewModel factory is Hilt's fragment factory around the default one.
 */
package com.jalnelia.mangolingo.fragments.lesson.result;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

/** The Hilt base of CertificationNotifyFragment: wraps its context and injects it once, on the first attach. */
public abstract class HiltCertificationNotifyFragment extends Fragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    public ContextWrapper contextWrapper;
    public boolean contextReady;
    /**
     * volatile lets the unlocked first check in generatedComponent see a manager that another
     * thread has fully built.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        // injected stays true after the first attach, so a detach and re-attach does not inject a
        // second time.
        if (!injected) {
            injected = true;
            CertificationNotifyInjector injector = (CertificationNotifyInjector) generatedComponent();
            // Only CertificationNotifyFragment may extend this base.
            CertificationNotifyFragment fragment = (CertificationNotifyFragment) this;
            injector.injectCertificationNotify();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated from this fragment's layouts get a context wrapped for this fragment
        // rather than the plain host context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // A repeated attach passes only when the existing wrapper's activity is the same activity;
        // a wrapper made for another activity fails with the message shown.
        dagger.hilt.internal.Preconditions.checkState(wrapper == null
                        || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!injected) {
            injected = true;
            CertificationNotifyInjector injector = (CertificationNotifyInjector) generatedComponent();
            CertificationNotifyFragment fragment = (CertificationNotifyFragment) this;
            injector.injectCertificationNotify();
        }
    }

    @Override
    public final Context getContext() {
        // Returns null while there is no host context, unless contextReady was recorded as true;
        // otherwise the wrapper is built if needed and returned.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // Checked again under the lock, so two threads that both saw null create only one
                // manager.
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Stores the result of the Hilt getContext-fix flag check for this context; getContext
            // reads it once the host context is gone.
            contextReady = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}
