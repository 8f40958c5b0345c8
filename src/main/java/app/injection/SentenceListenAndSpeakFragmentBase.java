/*
 * Hilt injection base for SentenceListenAndSpeakFragment. It lazily builds one
 * FragmentComponentManager, runs the generated injector on first attach, and wraps the host
 * context and layout inflater so lookups made through them reach this fragment's component. On
 * attach the context wrapper is created before injection. getContext then hands out that wrapper,
 * and the default ViewModel factory is routed through Hilt's fragment factory.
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

import com.jalnelia.mangolingo.fragments.problem.layout.SentenceListenAndSpeakFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class SentenceListenAndSpeakFragmentBase extends Fragment implements GeneratedComponentManager<Object> {
    public ContextWrapper contextWrapper;
    /**
     * Both onAttach overloads run injection, and AndroidX Fragment.onAttach(Context) calls
     * onAttach(Activity) when an activity hosts it. This flag is set before the injector runs,
     * which keeps injection to a single run per instance.
     */
    public boolean injected = false;
    public final Object componentLock = new Object();
    /**
     * volatile so that the unlocked first check in generatedComponent sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Holds the result of Hilt's check for a disabled get-context fix. When true, getContext still
     * returns the wrapper after super.getContext() has become null.
     */
    public boolean hasBaseContext;

    public SentenceListenAndSpeakFragmentBase() {}

    public SentenceListenAndSpeakFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    public final void initContextWrapper() {
        // Only the first call builds the wrapper and reads the flag. Later calls keep both, even
        // if the host context has changed.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Reports null when there is no base context and the flag is clear. Otherwise it returns
        // the wrapper, building it if needed.
        if (super.getContext() == null && !hasBaseContext) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the lock is taken only while no manager exists, and the second
        // check stops two threads from each creating one.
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
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!injected) {
            injected = true;
            SentenceListenAndSpeakFragment_GeneratedInjector injector = (SentenceListenAndSpeakFragment_GeneratedInjector) generatedComponent();
            SentenceListenAndSpeakFragment fragment = (SentenceListenAndSpeakFragment) this;
            injector.injectSentenceListenAndSpeakFragment();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // Throws IllegalStateException when an existing wrapper belongs to a different activity,
        // that is, when this instance is attached to a new host.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! " + "Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!injected) {
            injected = true;
            SentenceListenAndSpeakFragment_GeneratedInjector injector = (SentenceListenAndSpeakFragment_GeneratedInjector) generatedComponent();
            SentenceListenAndSpeakFragment fragment = (SentenceListenAndSpeakFragment) this;
            injector.injectSentenceListenAndSpeakFragment();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater carries a Hilt context wrapper, so views it inflates resolve to this
        // fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
