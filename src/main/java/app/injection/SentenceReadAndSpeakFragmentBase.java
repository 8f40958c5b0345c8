/*
 * Hilt injection base for SentenceReadAndSpeakFragment. A FragmentComponentManager is created
 * lazily under a lock, the generated injector runs once on attach, and the host context and
 * inflater are wrapped so lookups through them reach this fragment's component. Attach builds the
 * wrapper before injecting. getContext returns that wrapper, and ViewModels get Hilt's fragment
 * factory around the default one.
 */
package app.injection;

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

import com.jalnelia.mangolingo.fragments.problem.layout.SentenceReadAndSpeakFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class SentenceReadAndSpeakFragmentBase extends Fragment implements GeneratedComponentManager<Object> {
    public ContextWrapper contextWrapper;
    /**
     * The flag is set before injecting. AndroidX Fragment.onAttach(Context) forwards to
     * onAttach(Activity) when an activity hosts it, so without this flag both overloads would
     * inject.
     */
    public boolean injected = false;
    public final Object componentLock = new Object();
    /**
     * volatile keeps the unlocked null check in generatedComponent from seeing a half-built
     * manager.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Result of Hilt's get-context-fix check. When true, getContext keeps returning the wrapper
     * after detachment.
     */
    public boolean hasBaseContext;

    public SentenceReadAndSpeakFragmentBase() {}

    public SentenceReadAndSpeakFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    public final void initContextWrapper() {
        // Runs its body once. The wrapper and flag then stay as built from the first base context.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Without a base context and with the flag clear this returns null, as a detached fragment
        // would.
        if (super.getContext() == null && !hasBaseContext) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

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
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!injected) {
            injected = true;
            SentenceReadAndSpeakFragment_GeneratedInjector injector = (SentenceReadAndSpeakFragment_GeneratedInjector) generatedComponent();
            SentenceReadAndSpeakFragment fragment = (SentenceReadAndSpeakFragment) this;
            injector.injectSentenceReadAndSpeakFragment();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // Fails with IllegalStateException if the wrapper was built for another activity, which
        // happens when one instance is reattached to a new host.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! " + "Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!injected) {
            injected = true;
            SentenceReadAndSpeakFragment_GeneratedInjector injector = (SentenceReadAndSpeakFragment_GeneratedInjector) generatedComponent();
            SentenceReadAndSpeakFragment fragment = (SentenceReadAndSpeakFragment) this;
            injector.injectSentenceReadAndSpeakFragment();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a Hilt context wrapper, so lookups from them reach this fragment's
        // component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory wraps the superclass default, so ViewModels of this fragment can
        // receive injected arguments.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
