/*
 * Hilt base for the study-reminder settings dialog fragment. It wraps the host Context in a
 * FragmentContextWrapper, lazily builds a FragmentComponentManager and injects once through
 * StudyReminderDialogInjector. Both onAttach overloads call setupComponentManager before inject,
 * so the wrapper exists before the component is requested. getContext, the layout inflater and the
 * default ViewModel factory all go through Hilt's wrapper or factories.
 */
package app.reminder3;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

/** Hilt base class of {@link StudyReminderSettingDialogFragment}. */
public abstract class HiltDialogFragment extends androidx.fragment.app.DialogFragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    /** The wrapped {@link Context} returned by {@link #getContext()}. */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;

    /**
     * Result of Hilt's FragmentGetContextFix flag check; when true, getContext returns the wrapper
     * even while the base Context is null.
     */
    public boolean contextReady;

    /**
     * Volatile so the unlocked null check in generatedComponent sees a manager fully built by
     * another thread.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object lock = new Object();

    /**
     * Set before the injector is called, so repeated onAttach calls inject only once.
     */
    public boolean injected = false;

    /** Sets up the wrapped {@link Context} if necessary. */
    public final void setupComponentManager() {
        if (contextWrapper == null) {
            // Built once per fragment instance; later calls keep this first wrapper, which
            // onAttach(Activity) checks against the attaching activity.
            this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextReady = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // With no base Context the fragment reports no Context, unless contextReady was set true
        // by the flag check.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        setupComponentManager();
        return contextWrapper;
    }

    @Override
    public final Object generatedComponent() {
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
        setupComponentManager();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this inflater see a Hilt wrapper built around the inflater
        // instead of the plain host Context.
        return layoutInflater.cloneInContext(
                (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        Context wrapperBaseContext = contextWrapper;
        // Fails with the message below when a wrapper already exists for a different activity,
        // because the wrapper is never rebuilt.
        dagger.hilt.internal.Preconditions.checkState(
                wrapperBaseContext == null
                        || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments "
                        + "should not be retained.");
        setupComponentManager();
        inject();
    }

    /** Injects the Fragment if it hasn't been injected yet. */
    private void inject() {
        if (!injected) {
            injected = true;
            // The component from generatedComponent must implement StudyReminderDialogInjector, or
            // this cast throws ClassCastException.
            StudyReminderDialogInjector injector = (StudyReminderDialogInjector) generatedComponent();
            StudyReminderSettingDialogFragment fragment = (StudyReminderSettingDialogFragment) this;
            injector.injectDialog();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
