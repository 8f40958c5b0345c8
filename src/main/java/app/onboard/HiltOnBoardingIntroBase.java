/*
 * Hilt base for the on-boarding intro fragment: it wraps the host context once for getContext and
 * the layout inflater, builds the fragment component manager lazily under a lock, and on the first
 * attach casts that component to IntroCallbacks and runs onIntroReady once. View models come from
 * Hilt's fragment factory, with the standard factory as fallback.
 */
package app.onboard;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import com.jalnelia.mangolingo.fragments.splash.onboard.OnBoardingIntroFragment;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

/**
 * Hilt base of {@link OnBoardingIntroFragment}: wraps the host context and injects on the
 * first attach.
 */
public abstract class HiltOnBoardingIntroBase extends Fragment
        implements GeneratedComponentManager<Object> {

    /**
     * Volatile so the unlocked null check in generatedComponent sees a manager fully published by
     * another thread.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public ViewComponentManager.FragmentContextWrapper componentWrapper;
    /**
     * Taken from the Hilt flag check when the wrapper is first made; when true, getContext keeps
     * returning the wrapper after the host context is gone.
     */
    public boolean contextAvailable;
    /**
     * Set before the callback runs, so a second attach or the other onAttach overload does not
     * fire onIntroReady again.
     */
    public boolean injected = false;

    public HiltOnBoardingIntroBase() {
        super();
    }

    public HiltOnBoardingIntroBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    public final void ensureContextWrapper() {
        if (componentWrapper == null) {
            componentWrapper =
                    (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextAvailable = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /** Returns the wrapped host context, or null when there is none and contextAvailable is off. */
    @Override
    public final Context getContext() {
        if (super.getContext() == null && !contextAvailable) {
            return null;
        }
        ensureContextWrapper();
        return componentWrapper;
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked creation: the second test inside the lock stops two threads from each
        // building a manager.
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
        // For an activity host, super.onAttach(context) may itself call onAttach(Activity), which
        // can already have run the injection step below.
        super.onAttach(context);
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            IntroCallbacks callbacks = (IntroCallbacks) generatedComponent();
            // Fails fast if this base is not the intro fragment.
            OnBoardingIntroFragment fragment = (OnBoardingIntroFragment) this;
            callbacks.onIntroReady();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater with a wrapper around it, so views inflated by this fragment also
        // see the Hilt context.
        return inflater.cloneInContext(
                (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails if the wrapper from an earlier attach belongs to a different activity, as for a
        // fragment retained across activity recreation.
        dagger.hilt.internal.Preconditions.checkState(
                componentWrapper == null
                        || FragmentComponentManager.findActivity(componentWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            IntroCallbacks callbacks = (IntroCallbacks) generatedComponent();
            // Fails fast if this base is not the intro fragment.
            OnBoardingIntroFragment fragment = (OnBoardingIntroFragment) this;
            callbacks.onIntroReady();
        }
    }

    /** Returns the default view model factory wrapped through the Hilt view-model factories. */
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands the standard factory to Hilt as its delegate.
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }
}
