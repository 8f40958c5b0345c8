package app.injection;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.jalnelia.mangolingo.fragments.problem.layout.SentenceListenAndSpeakFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

/**
 * Base for SentenceListenAndSpeakFragment. It wraps the host context, builds the Hilt component on
 * first use and injects the fragment once per instance.
 */
public abstract class Hilt_SentenceListenAndSpeakFragment extends Fragment implements eo.b_2 {
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean injected = false;
    public final Object componentLock = new Object();
    public volatile FragmentComponentManager componentManager;
    public boolean hasBaseContext;

    public Hilt_SentenceListenAndSpeakFragment() {}

    public Hilt_SentenceListenAndSpeakFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * This runs only once per instance. hasBaseContext is read from the host context at that first
     * call and is never refreshed.
     */
    public final void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
            hasBaseContext = zn.a_2.a(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // This returns null only before any wrapper exists. After that, callers always get the
        // wrapper, never the raw host context.
        if (super.getContext() == null && !hasBaseContext) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public final Object j() {
        // Double-checked locking. The lock stops a second manager from being built, and volatile
        // makes the stored reference visible to other threads.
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
        // Both onAttach overloads can run for one attach, so this flag limits injection to a
        // single pass.
        if (!injected) {
            injected = true;
            SentenceListenAndSpeakFragment_GeneratedInjector injector = (SentenceListenAndSpeakFragment_GeneratedInjector) j();
            SentenceListenAndSpeakFragment fragment = (SentenceListenAndSpeakFragment) this;
            injector.injectSentenceListenAndSpeakFragment();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
        // The condition holds on first attach, or when the fragment is re-attached to the same
        // activity.
        e5.l_2.b(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! " + "Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!injected) {
            injected = true;
            SentenceListenAndSpeakFragment_GeneratedInjector injector = (SentenceListenAndSpeakFragment_GeneratedInjector) j();
            SentenceListenAndSpeakFragment fragment = (SentenceListenAndSpeakFragment) this;
            injector.injectSentenceListenAndSpeakFragment();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return co.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }
}
