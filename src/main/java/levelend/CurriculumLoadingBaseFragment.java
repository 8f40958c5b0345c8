/*
 * Sets up Hilt for CurriculumLoadingFragment: generatedComponent lazily creates a single
 * FragmentComponentManager under a per-instance lock, getContext and the inflater hand out a
 * wrapper of the host context, and the first attach calls onLoadingFinished on the generated
 * component. The two onAttach overloads share the injected flag, so the callback fires once
 * whichever runs first. onAttach(Context) is not final, so a subclass overriding it must call
 * super to keep the wrapper setup and callback on that path.
 */
package levelend;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.jalnelia.mangolingo.fragments.lesson.level_test_end.CurriculumLoadingFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base class for CurriculumLoadingFragment.
 *
 * Wraps the fragment context for Hilt and runs injection on the first attach.
 */
public abstract class CurriculumLoadingBaseFragment extends Fragment implements GeneratedComponentManager {

    // Created lazily per Fragment; supplies the generated component.
    public volatile FragmentComponentManager componentManager;

    // Create a Fragment-specific object to guard Component creation.
    public final Object lock = new Object();

    /**
     * Set before the callback runs, so onLoadingFinished fires at most once per instance and is
     * not retried if it throws.
     */
    public boolean injected = false;

    // Wraps the fragment's context for Hilt.
    public android.content.ContextWrapper contextWrapper;

    /**
     * Hilt's FragmentGetContextFix flag, read once with the wrapper; true keeps getContext
     * returning the wrapper after the base context has gone null.
     */
    public boolean contextReady;

    public CurriculumLoadingBaseFragment() {
    }

    /**
     * Passes the layout id to Fragment so its default view creation inflates that layout.
     */
    public CurriculumLoadingBaseFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    public final void ensureComponentContext() {
        if (this.contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            contextReady = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null only while there is no base context and the flag is false, for example
        // before the first attach.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        ensureComponentContext();
        return contextWrapper;
    }

    @Override
    public final Object generatedComponent() {
        // The volatile read lets later calls skip the lock; the recheck inside it stops two
        // threads both creating a manager.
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
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();

        if (!injected) {
            injected = true;
            // These casts need a component implementing CurriculumLoadingCallback and a
            // CurriculumLoadingFragment instance, or attach throws ClassCastException.
            CurriculumLoadingCallback component = (CurriculumLoadingCallback) generatedComponent();
            CurriculumLoadingFragment self = (CurriculumLoadingFragment) this;
            component.onLoadingFinished();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater superInflater = super.onGetLayoutInflater(savedInstanceState);
        // The wrapped clone makes every view inflated for this fragment use the Hilt-aware
        // context.
        return superInflater.cloneInContext(FragmentComponentManager.createContextWrapper(superInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws IllegalStateException when an existing wrapper belongs to a different activity
        // than the one now attaching.
        dagger.hilt.internal.Preconditions.checkState(
                contextWrapper == null
                        || FragmentComponentManager.findActivity(contextWrapper)
                        == activity, "onAttach called multiple times with different Context! Hilt Fragments should"
                        + " not be retained.");
        ensureComponentContext();

        if (!injected) {
            injected = true;
            CurriculumLoadingCallback component = (CurriculumLoadingCallback) generatedComponent();
            CurriculumLoadingFragment self = (CurriculumLoadingFragment) this;
            component.onLoadingFinished();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
