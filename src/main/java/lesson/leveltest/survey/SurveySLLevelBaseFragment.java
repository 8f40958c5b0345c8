/*
 * Hilt base for the SL-level survey fragment. On attach it creates a ContextWrapper around the
 * host context once, then lazily creates a FragmentComponentManager, casts the component to
 * SurveySLLevelComponent and calls inject() a single time. The same wrapper is what getContext()
 * returns and what the cloned layout inflater uses, and ViewModels come from Hilt's fragment
 * factory. All three pieces of state, wrapper, manager and injected flag, are initialized once per
 * instance.
 */
package lesson.leveltest.survey;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.jalnelia.mangolingo.fragments.lesson.level_test_start.SurveySLLevelFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class SurveySLLevelBaseFragment extends Fragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * Volatile, so the unlocked read in generatedComponent() never sees a half-built manager.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Monitor for the locked null check; final, so every thread uses the same lock.
     */
    public final Object componentLock = new Object();
    /**
     * Null before the first initContextWrapper() call and left in place afterwards.
     */
    public android.content.ContextWrapper contextWrapper;
    /**
     * Set ahead of inject(), so the other attach overload finds it true and skips injection.
     */
    public boolean injected = false;
    /**
     * Set only while the wrapper is built; when true, getContext() still returns the wrapper once
     * the host context is null.
     */
    public boolean hasHiltContext;

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasHiltContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Null results only from a missing host context with a false flag; a true flag means the
        // wrapper already exists and is returned.
        boolean noContext = super.getContext() == null && !hasHiltContext;

        if (noContext) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    // Creates the component manager once, with double-checked locking.
    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        // Each call goes to the single manager; the cast to SurveySLLevelComponent throws
        // ClassCastException on a mismatched component.
        return componentManager.generatedComponent();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        // Injects only on the first attach.
        if (!injected) {
            injected = true;
            SurveySLLevelComponent component = (SurveySLLevelComponent) generatedComponent();
            SurveySLLevelFragment fragment = (SurveySLLevelFragment) this;
            component.inject();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // The clone's context is a wrapper tied to this fragment, so inflated views can reach it.
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }

    public SurveySLLevelBaseFragment() {
        super();
    }

    public SurveySLLevelBaseFragment(int contentLayoutId) {
        // Passes the layout id to Fragment, which inflates it as the default view.
        super(contentLayoutId);
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // True for the first attach (wrapper still null) or for the same activity again; a
        // different activity makes it false.
        boolean sameActivity =contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity;
        // A false condition throws IllegalStateException with this message before the wrapper or
        // injection is touched.
        dagger.hilt.internal.Preconditions.checkState(
                sameActivity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!injected) {
            injected = true;
            SurveySLLevelComponent component = (SurveySLLevelComponent) generatedComponent();
            SurveySLLevelFragment fragment = (SurveySLLevelFragment) this;
            component.inject();
        }
    }


    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory is built with the framework default as its delegate.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
