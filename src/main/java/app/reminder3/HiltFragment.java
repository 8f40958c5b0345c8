/*
 * Hilt base for StudyReminderSettingContainerFragment, with the same context-wrapping and one-time
 * injection flow as the dialog base, reaching its component through
 * StudyReminderContainerInjector.injectContainer. On either onAttach overload
 * setupComponentManager runs first and inject second. generatedComponent creates the
 * FragmentComponentManager lazily under lock, and the two constructors let subclasses choose
 * whether to supply a content layout.
 */
package app.reminder3;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.jalnelia.mangolingo.fragments.profile.setting.studyreminder.StudyReminderSettingContainerFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

/** Hilt base class of {@link StudyReminderSettingContainerFragment}. */
public abstract class HiltFragment extends Fragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * Set once by setupComponentManager and returned by getContext; it is never reset.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * Result of Hilt's FragmentGetContextFix flag check; when true, getContext skips the null
     * check on the base Context.
     */
    public boolean contextReady;
    /**
     * Volatile so the first, unlocked read in generatedComponent sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object lock = new Object();
    /**
     * Guards inject so a second onAttach call, from either overload, does not inject again.
     */
    public boolean injected = false;

    public HiltFragment() {super();}

    /**
     * Passes the layout resource to Fragment, which inflates it as this fragment's view.
     */
    public HiltFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        // Make sure we're not already wrapping a different Context.
        Context wrapperBaseContext = contextWrapper;
        dagger.hilt.internal.Preconditions.checkState(
                wrapperBaseContext == null
                        || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments "
                        + "should not be retained.");

        setupComponentManager();
        inject();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        setupComponentManager();
        inject();
    }

    /** Sets up the {@link ViewComponentManager.FragmentContextWrapper} used in the {@link Context} methods if necessary. */
    public final void setupComponentManager() {
        if (contextWrapper == null) {
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextReady = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null before attach unless contextReady is true.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        setupComponentManager();
        return contextWrapper;
    }

    /**
     * Returns the Hilt generated UI component managed by {@link FragmentComponentManager}. The manager is
     * created the first time this method is called.
     */
    @Override
    public final Object generatedComponent() {
        // Use an initialized local variable to read the field at most once.
        FragmentComponentManager local = componentManager;
        if (local == null) {
            synchronized (lock) {
                // Read again under the lock, since another thread may have created the manager
                // after the first check.
                local = componentManager;
                if (local == null) {
                    componentManager = local = new FragmentComponentManager(this);
                }
            }
        }
        return local.generatedComponent();
    }

    /** Injects the Fragment if it hasn't been injected yet. */
    private void inject() {
        if (!injected) {
            // Marked before injecting so that injection runs only once.
            injected = true;
            // The generated component must implement StudyReminderContainerInjector, or this cast
            // throws ClassCastException.
            StudyReminderContainerInjector injector = (StudyReminderContainerInjector) generatedComponent();
            StudyReminderSettingContainerFragment fragment = (StudyReminderSettingContainerFragment) this;
            injector.injectContainer();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);

        // The clone carries a Hilt wrapper around the inflater, so views inflated in this fragment
        // get a Hilt-aware context.
        return layoutInflater.cloneInContext(
                (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory receives the superclass factory as its delegate.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
