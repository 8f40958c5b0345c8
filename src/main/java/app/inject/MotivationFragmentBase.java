package app.inject;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.jalnelia.mangolingo.fragments.splash.onboard.survey.SurveyMotivationFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;

/**
 * Base for SurveyMotivationFragment. It provides a wrapped context, a lazily created component
 * manager and a single injection.
 */
public abstract class MotivationFragmentBase extends Fragment implements eo.b_2 {
    public FragmentContextWrapper contextWrapper;
    public boolean contextReady;
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public MotivationFragmentBase() {
        super();
    }

    public MotivationFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * The wrapper and contextReady are set together, once, from the current host context.
     */
    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = new FragmentContextWrapper(super.getContext(), this);
            contextReady = zn.a_2.a(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // A null host context with no prior wrapper yields null rather than an empty wrapper.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final Object j() {
        // Double-checked creation. Volatile keeps a half-built manager from being seen without the
        // lock.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.j();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper wrapper = contextWrapper;
        // Rejects attaching to an activity other than the one the existing wrapper was made for.
        e5.l_2.b(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! " +
                        "Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }

    private void inject() {
        // Flipped first so the second onAttach overload does not inject a second time.
        if (!injected) {
            injected = true;
            MotivationInjector injector = (MotivationInjector) j();
            SurveyMotivationFragment fragment = (SurveyMotivationFragment) this;
            injector.inject();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return co.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }
}
